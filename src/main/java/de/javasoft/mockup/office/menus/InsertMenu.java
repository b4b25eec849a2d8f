/*
 * Builds the Insert menu. It holds slide, page-number, date, field and hyperlink entries, then a
 * group for pictures, objects and charts. Fields, Picture and Object are added as JMenus without
 * children, so they appear as empty submenus.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class InsertMenu extends JMenu {
    
    private static final long serialVersionUID = -4201202111356179320L;

    public InsertMenu() {
	init();
    }
    
    private void init() {
	setText("Insert"); // NON-NLS
	setMnemonic('I');
	// None of these entries has an icon or an accelerator; each one passes null for both.
	add(new JMenuItem(new OfficeAction("Slide", 'e', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Duplicate Slide", 'u', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Page Number...", 'P', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Date and Time...", 'T', null, null))); // NON-NLS
	// Fields is a JMenu, not a JMenuItem, so it shows a submenu arrow even though the submenu is
	// empty.
	add(new JMenu(new OfficeAction("Fields", 'd', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Hyperlink", 'H', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Animated Image...", 'n', null, null))); // NON-NLS
	addSeparator();
	add(new JMenu(new OfficeAction("Picture", 'u', null, null))); // NON-NLS
	add(new JMenu(new OfficeAction("Object", 'O', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Chart...", 'C', null, null))); // NON-NLS
    }
}
