/*
 * Assembles the application menu bar from the eight menu classes, in a fixed left-to-right order.
 */
package de.javasoft.mockup.office.menus;

import javax.swing.JMenuBar;

public class OfficeMenuBar extends JMenuBar {
    
    private static final long serialVersionUID = 4169149888674338980L;

    public OfficeMenuBar() {
        init();
    }

    private void init() {
	// The order of these add calls is the order the menus appear in the bar.
	add(new FileMenu());
	add(new EditMenu());
	add(new ViewMenu());
	add(new InsertMenu());
	add(new FormatMenu());
	add(new ToolsMenu());
	add(new WindowMenu());
	add(new HelpMenu());
    }

}
