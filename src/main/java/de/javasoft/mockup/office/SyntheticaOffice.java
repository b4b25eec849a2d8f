/*
 * Starts the mockup and builds its main window. main stores license info and keys for the look and
 * feel and its addons in UIManager, then on the event dispatch thread installs the look and feel
 * and creates the frame. The constructor builds, packs, centers and shows the frame. init
 * assembles the menu bar, a scroll pane wrapped by RulerPanel in the first tab, a split pane with
 * an east panel, and north and south panels. The static instance lets actions reach the frame.
 */
package de.javasoft.mockup.office;

import de.javasoft.mockup.office.menus.OfficeMenuBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class SyntheticaOffice extends JFrame {
	
	private static final long serialVersionUID = -3198899582137868531L;
	
	private static final String lafName = "de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel";
	
	private static SyntheticaOffice instance;

    public static void main(String[] args) {
		
	    String[] li = new String[]{
	            "Licensee=Sample Vendor", 
	            "LicenseRegistrationNumber=------", 
	            "Product=Synthetica",
	            "LicenseType=For internal tests only",
	            "ExpireDate=--.--.----",
	            "MaxVersion=2.33.999"
	           };
	    // These entries are stored before any look and feel is installed, which happens later on
	    // the event thread.
	    UIManager.put("Synthetica.license.info", li);
	    UIManager.put("Synthetica.license.key", "<SYNTHETICA_LICENSE_KEY>");
	   
	    String[] li2 = new String[]{
	        "Licensee=Sample Vendor", 
	        "LicenseRegistrationNumber=------", 
	        "Product=SyntheticaAddons",
	        "LicenseType=For internal tests only",
	        "ExpireDate=--.--.----",
	        "MaxVersion=1.14.999"
	       };
	    UIManager.put("SyntheticaAddons.license.info", li2);
	    UIManager.put("SyntheticaAddons.license.key", "<SYNTHETICA_ADDONS_LICENSE_KEY>");
	    
        // Look and feel setup and component creation run on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
				try {
					UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", Boolean.FALSE);
					long start = System.currentTimeMillis();
					UIManager.setLookAndFeel(lafName);
					long stop = System.currentTimeMillis();
					 
					start = System.currentTimeMillis();
		            new SyntheticaOffice();
					stop = System.currentTimeMillis();
				}
				catch (Exception e){
					e.printStackTrace();
				}
            }
        });
    }

    public SyntheticaOffice() {
        super("Synthetica Office Mockup");
        init();
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Packing before setLocationRelativeTo makes centering use the final size; a null argument
        // centers the frame on the screen.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

	private void init() {
		
		// Set first, so getInstance returns this frame once construction starts; each new frame
		// replaces the stored one.
		instance = SyntheticaOffice.this;
		setIconImage(new ImageIcon(getClass().getResource("/resources/icons/officeLogo.png")).getImage());
		
		setJMenuBar(new OfficeMenuBar());
		
		ContentPanel content = new ContentPanel();
		JScrollPane sPane = new JScrollPane(content);
		sPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		sPane.setMinimumSize(new Dimension(200, 200));
		sPane.setPreferredSize(new Dimension(200, 200));
		// Each arrow click scrolls 20 pixels instead of the default.
		sPane.getVerticalScrollBar().setUnitIncrement(20);
		sPane.getHorizontalScrollBar().setUnitIncrement(20);
		
		content.setViewPolicy(2);
		
		// RulerPanel adds the scroll pane into its own grid, so sPane is not added anywhere else.
		RulerPanel rulerPanel = new RulerPanel(sPane);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Normal", rulerPanel);
		// Only the first tab has content; the others are added with no component.
		tabbedPane.addTab("Outline", null);
		tabbedPane.addTab("Nodes", null);
		tabbedPane.addTab("Handout", null);
		tabbedPane.addTab("Slide Order", null);
		// Fixes the preferred width at 640 while keeping the height the tabbed pane computes.
		tabbedPane.setPreferredSize(new Dimension(640, tabbedPane.getPreferredSize().height));
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(tabbedPane);
		splitPane.setRightComponent(new EastPanel());
		// A weight of 1 gives all extra width on resize to the tabbed pane on the left.
		splitPane.setResizeWeight(1d);
		
		add(new NorthPanel(), BorderLayout.NORTH);
		// Without a constraint the split pane goes into the BorderLayout center.
		add(splitPane);
		add(new SouthPanel(), BorderLayout.SOUTH);
	}
	
	public static SyntheticaOffice getInstance(){
		return instance;
	}
}
