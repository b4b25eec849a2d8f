/*
 * Modal preferences dialog that holds five icon tabs in a JYPreferencesPanel, with OK and Cancel
 * buttons below. Only the General tab has working controls. Its three spinners write each change
 * straight to the TunesConfig singleton, and one of them also updates the toolbar search field's
 * popup. The other tabs each hold only a label naming the tab. Both buttons just dispose the
 * dialog, because values are already stored as they change.
 */
package de.javasoft.mockup.tunes.dialogs;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.TunesConfig;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYPopupMenu;
import de.javasoft.swing.JYPreferencesPanel;
import de.javasoft.swing.JYSearchField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PreferencesDialog extends JDialog{
	/**
	 * A classpath prefix that loadIcon puts in front of each icon file name.
	 */
	static final String iconPath		= "/resources/icons/tango/";

	public PreferencesDialog(JFrame owner) {
		// Modal, so setVisible(true) blocks the caller until a button disposes the dialog.
		super(owner,true);
		setTitle("Preferences");

        JYPreferencesPanel pp = new JYPreferencesPanel();
        pp.addTab("General"				, loadIcon("preferences-system-session.png")				, createGeneralPanel());
        pp.addTab("Windows"				, loadIcon("preferences-system-windows.png")					, createWindowsPanel());
        pp.addTab("Shortcuts"			, loadIcon("preferences-desktop-keyboard-shortcuts.png")		, createShortcutsPanel());
        pp.addTab("Locale"				, loadIcon("preferences-desktop-locale.png")					, createLocalePanel());
        pp.addTab("Accessibility"		, loadIcon("preferences-desktop-accessibility.png")			, createAccessibilityPanel());
        // A JDialog content pane uses BorderLayout, so the tab panel fills the center and the
        // buttons go south.
        add(pp);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(new EmptyBorder(10,10,10,10));
		// The leading glue pushes both buttons to the right edge.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(new PrefButton("OK",false));
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(new PrefButton("Cancel",true));
		add(buttonPanel,BorderLayout.SOUTH);
        
	}
	
	private Icon loadIcon(String iconFileName){
		return new ImageIcon(getClass().getResource(iconPath+iconFileName));
	}
    
	/**
	 * Lays out labels in column 0 and spinners in column 1 for three rows. The options panel spans
	 * both columns below them and takes all extra space. The whole grid sits in a borderless
	 * scroll pane and is made non-opaque to match the preferences panel.
	 */
	private JComponent createGeneralPanel(){
		JPanel p		= new JPanel(new GridBagLayout());
		p.setBorder(new EmptyBorder(10, 0, 0, 0));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx		= 0;
		gbc.gridy		= 0;
		gbc.anchor		= GridBagConstraints.WEST;
		gbc.fill		= GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 5, 5);
		JLabel l		= new JLabel("Maximum search results");
		p.add(l,gbc);
		gbc.gridx++;
		// SpinnerNumberModel throws if the starting value is outside the range. The stored maximum
		// must therefore be between 50 and 500, and it moves in steps of 50.
		JSpinner spinner = createNumberSpinner(TunesConfig.getInstance().getMaxSearchResults(),50,500,50);
		spinner.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
				JSpinner spinner  = (JSpinner)evt.getSource();
				TunesConfig.getInstance().setMaxSearchResults((Integer)spinner.getValue());
			}
		});
		p.add(spinner,gbc);
		gbc.gridx	= 0;
		gbc.gridy++;
		l				= new JLabel("Visible search history items");
		p.add(l,gbc);
		gbc.gridx++;
		// This range is 5 to 50. A change also resizes the search field's history popup, so the
		// new count applies without a restart.
		spinner			= createNumberSpinner(TunesConfig.getInstance().getVisibleSearchHistoryItems(),5,50,1);
		spinner.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
				JSpinner spinner  = (JSpinner)evt.getSource();
				int items = (Integer)spinner.getValue();
				TunesConfig.getInstance().setVisibleSearchHistoryItems(items);
		        // Here the search field is found by its class, not by its name.
		        JYSearchField searchField = (JYSearchField)SyntheticaLookAndFeel.findComponent(JYSearchField.class, SyntheticaTunesMockup.getToolBar());
		        ((JYPopupMenu)searchField.getSearchPopupMenu()).setVisibleElements(items);
			}
		});
		p.add(spinner,gbc);
		gbc.gridx		= 0;
		gbc.gridy++;
		l				= new JLabel("Maximum search history items");
		p.add(l,gbc);
		gbc.gridx++;
		// The history limit accepts 1 to 500 in steps of 1.
		spinner			= createNumberSpinner(TunesConfig.getInstance().getMaxSearchHistoryItems(),1,500,1);
		spinner.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
				JSpinner spinner  = (JSpinner)evt.getSource();
				TunesConfig.getInstance().setMaxSearchHistoryItems((Integer)spinner.getValue());
			}
		});
		p.add(spinner,gbc);
		gbc.gridx		= 0;
		// Spanning two columns with both weights set to 1 gives the options panel all remaining
		// width and height.
		gbc.gridwidth	= 2;
		gbc.gridy++;
		gbc.fill		= GridBagConstraints.BOTH;
		gbc.weightx		= 1;
		gbc.weighty		= 1;
		p.add(createOptionsPanel(),gbc);
		JScrollPane scroller = new JScrollPane(p);
		scroller.setBorder(new EmptyBorder(0, 0, 0, 0));
		JYPreferencesPanel.setAllNonOpaque(scroller);
		return scroller;
	}
	
	/**
	 * Widens the spinner to at least 80 pixels and keeps its natural height. For example, a
	 * preferred width of 55 becomes 80, and 95 stays 95.
	 */
	private JSpinner createNumberSpinner(int value,int min,int max,int step){
		JSpinner spinner = new JSpinner();
		spinner.setModel(new SpinnerNumberModel(value,min,max,step));
		Dimension dim = spinner.getPreferredSize();
		spinner.setPreferredSize(new Dimension(Math.max(dim.width, 80),dim.height));
		return spinner;
	}
	
	/**
	 * Places six check boxes in two columns over three rows, anchored to the top-left corner.
	 */
	private JComponent createOptionsPanel(){
		JPanel p		= new JPanel(new GridBagLayout());
		p.setBorder(new TitledBorder("Options"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx		= 0;
		gbc.gridy		= 0;
		gbc.weightx		= 1;
		gbc.weighty		= 0;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		gbc.fill		= GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		p.add(new JCheckBox("auto-store enabled")	,gbc);
		gbc.gridx++;
		p.add(new JCheckBox("history enabled",true)				,gbc);
		gbc.gridx		= 0;
		gbc.gridy++;
		p.add(new JCheckBox("show ToolTips",true)					,gbc);
		gbc.gridx++;
		p.add(new JCheckBox("display filter row",true)				,gbc);
		gbc.gridx		= 0;
		gbc.gridy++;
		p.add(new JCheckBox("parallel processing")					,gbc);
		gbc.gridx++;
		p.add(new JCheckBox("high quality")							,gbc);
		gbc.gridx		= 0;
		gbc.gridy++;
		// This last glue row takes all spare vertical space, which keeps the check boxes at the
		// top of the titled border.
		gbc.weighty		= 1;
		gbc.fill		= GridBagConstraints.BOTH;
       	p.add(Box.createGlue(),gbc);
		return p;
	}

	private JComponent createWindowsPanel(){
		JPanel p		= new JPanel();
		p.add(new JLabel("Windows"));
		JYPreferencesPanel.setAllNonOpaque(p);
		return p;
	}

	private JComponent createShortcutsPanel(){
		JPanel p		= new JPanel();
		p.add(new JLabel("Shortcuts"));
		JYPreferencesPanel.setAllNonOpaque(p);
		return p;
	}
	
	private JComponent createLocalePanel(){
		JPanel p		= new JPanel();
		p.add(new JLabel("Locale"));
		JYPreferencesPanel.setAllNonOpaque(p);
		return p;
	}
	
	private JComponent createAccessibilityPanel(){
		JPanel p		= new JPanel();
		p.add(new JLabel("Accessibility"));
		JYPreferencesPanel.setAllNonOpaque(p);
		return p;
	}
	
	/**
	 * A dialog button whose action only disposes the enclosing dialog, whatever text it shows.
	 */
	private class PrefButton extends JButton{

		public PrefButton(String text, boolean cancel){
			setAction(new AbstractAction(text){
				public void actionPerformed(ActionEvent evt) {
					PreferencesDialog.this.dispose();
				}
			});
		}
		
		@Override
		public Dimension getPreferredSize(){
			// The width is the larger of 80 and the minimum width, so short labels such as "OK"
			// and "Cancel" end up the same width. The height stays the natural preferred height.
			return new Dimension(Math.max(80, super.getMinimumSize().width),super.getPreferredSize().height);
		}
		
	}
	
}
