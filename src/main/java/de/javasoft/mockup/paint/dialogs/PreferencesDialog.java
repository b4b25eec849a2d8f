/*
 * Modal preferences dialog that places a tabbed JYPreferencesPanel with five pages above a
 * right-aligned OK/Cancel row. The General page holds three label and combo rows over a grid of
 * option check boxes. Each of the other four pages holds a single label with its page name. Both
 * buttons close the dialog by disposing it.
 */
package de.javasoft.mockup.paint.dialogs;

import de.javasoft.swing.JYPreferencesPanel;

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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PreferencesDialog extends JDialog {
	
	/**
	 * Classpath folder that loadIcon puts in front of each icon file name.
	 */
	final static String iconPath = "/resources/icons/tango/";
		
	public PreferencesDialog(JFrame owner) {
		// true makes the dialog modal, so it blocks input to its owner frame while shown.
		super(owner, true);
		setTitle("Preferences");
		JYPreferencesPanel pp = new JYPreferencesPanel();
		pp.addTab("General", loadIcon("preferences-system-session.png"), createGeneralPanel());
		pp.addTab("Windows", loadIcon("preferences-system-windows.png"), createWindowsPanel());
		pp.addTab("Shortcuts", loadIcon("preferences-desktop-keyboard-shortcuts.png"), createShortcutsPanel());
		pp.addTab("Locale", loadIcon("preferences-desktop-locale.png"), createLocalePanel());
		pp.addTab("Accessibility", loadIcon("preferences-desktop-accessibility.png"), createAccessibilityPanel());
		// add on a JDialog goes to the content pane, whose BorderLayout puts the tabs in CENTER
		// and leaves SOUTH for the button row.
		add(pp);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		// The leading glue pushes both buttons to the right edge, and the 5-pixel strut keeps them
		// apart.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(new PrefButton("OK", false));
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(new PrefButton("Cancel", true));
		add(buttonPanel, BorderLayout.SOUTH);
	}

	private Icon loadIcon(String iconFileName) {
		// Joins the folder and the name, e.g. "preferences-system-session.png" resolves to
		// /resources/icons/tango/preferences-system-session.png.
		return new ImageIcon(getClass().getResource(iconPath+iconFileName));
	}

	/**
	 * Lays out a two-column grid of label and combo rows, then the Options panel spanning both
	 * columns. The result is wrapped in a borderless scroll pane so it can scroll when the dialog
	 * is small.
	 */
	private JComponent createGeneralPanel() {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBorder(new EmptyBorder(10,0,0,0));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		
		// Labels keep their natural size while each combo fills its cell horizontally; every row
		// resets gridx to 0 and advances gridy.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 5, 5);
		JLabel l = new JLabel("Units");
		p.add(l, gbc);
		gbc.gridx++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JComboBox cb = new JComboBox(new String[]{"Pixels", "Points"});
		p.add(cb, gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		l = new JLabel("Screen resolution");
		p.add(l, gbc);
		gbc.gridx++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		cb = new JComboBox(new String[]{"72 dpi", "144 dpi"});
		p.add(cb, gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		l = new JLabel("Image scaling");
		p.add(l, gbc);
		gbc.gridx++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		cb = new JComboBox(new String[]{"bicubic", "linear"});
		p.add(cb, gbc);
		
		gbc.gridx = 0;
		// A gridwidth of 2 and weights of 1.0 give the Options panel all leftover width and
		// height, which keeps the rows above packed at the top.
		gbc.gridwidth = 2;
		gbc.gridy++;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		p.add(createOptionsPanel(), gbc);
		
		JScrollPane scroller = new JScrollPane(p);
		scroller.setBorder(new EmptyBorder(0, 0, 0, 0));
		return scroller;
	}

	/**
	 * Three rows of two check boxes, with weightx 1.0 splitting extra width evenly between the
	 * columns.
	 */
	private JComponent createOptionsPanel() {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBorder(new TitledBorder("Options"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		
		p.add(new JCheckBox("auto-store enabled", true), gbc);
		gbc.gridx++;
		p.add(new JCheckBox("file history enabled"), gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;
		p.add(new JCheckBox("show ToolTips", true), gbc);
		gbc.gridx++;
		p.add(new JCheckBox("display rulers"), gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;
		p.add(new JCheckBox("parallel processing", true), gbc);
		gbc.gridx++;
		p.add(new JCheckBox("high quality", true), gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;
		// A glue in a fourth row takes all extra height, so the check boxes stay packed at the top
		// left.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		p.add(Box.createGlue(), gbc);
		
		return p;
	}

	private JComponent createWindowsPanel() {
		JPanel p = new JPanel();
		p.add(new JLabel("Windows"));
		return p;
	}

	private JComponent createShortcutsPanel() {
		JPanel p = new JPanel();
		p.add(new JLabel("Shortcuts"));
		return p;
	}

	private JComponent createLocalePanel() {
		JPanel p = new JPanel();
		p.add(new JLabel("Locale"));
		return p;
	}

	private JComponent createAccessibilityPanel() {
		JPanel p = new JPanel();
		p.add(new JLabel("Accessibility"));
		return p;
	}
	
	/**
	 * Inner class so that its action can call the enclosing dialog's dispose.
	 */
	private class PrefButton extends JButton {
		
		public PrefButton(String text, boolean cancel) {
			setAction(new AbstractAction(text) {
				public void actionPerformed(ActionEvent evt) {
					dispose();
				}
				
			});
		}

		/**
		 * Widens the button to at least 80 pixels but keeps the preferred height; e.g. a minimum
		 * width of 40 gives 80, while 95 stays 95.
		 */
		public Dimension getPreferredSize() {
			return new Dimension(Math.max(80, super.getMinimumSize().width), super.getPreferredSize().height);
		}
		
	}
	
}
