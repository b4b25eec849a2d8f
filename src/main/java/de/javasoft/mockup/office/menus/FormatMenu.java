/*
 * Builds the Format menu. Text and page formatting entries come first, then object entries, then
 * slide and style entries, and last an empty Group submenu. Every entry is an OfficeAction, and
 * only a few carry an icon or a function-key accelerator.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class FormatMenu extends JMenu {
    
    private static final long serialVersionUID = -8248067225311309476L;

    public FormatMenu() {
	init();
    }
    
    private void init() {
	setText("Format"); // NON-NLS
	// Uses 'O' rather than 'F', which FileMenu already takes in the same menu bar.
	setMnemonic('O');
	add(new JMenuItem(new OfficeAction("Character...", 'h', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Paragraph...", 'a', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Bullets and Numbering...", 'B', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Page...", 'P', null, null))); // NON-NLS
	addSeparator();
	// The accelerator is F4 with no modifier, since 0 means no modifier keys; the item is disabled
	// right after, so the shortcut does not fire.
	JMenuItem positionAndSize = new JMenuItem(new OfficeAction("Position and Size...", 'i', null, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0)));
	positionAndSize.setEnabled(false);
	add(positionAndSize);
	add(new JMenuItem(new OfficeAction("Line...", 'i', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Area...", 'r', "famfamfam/paintcan.png", null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Text...", 'x', null, null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("Slide Design...", 'e', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Slide Layout...", 'L', null, null))); // NON-NLS
	// F11 with no modifier opens Styles and Formatting.
	add(new JMenuItem(new OfficeAction("Styles and Formatting...", 'y', null, KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0)))); // NON-NLS
	addSeparator();
	// Group is an empty submenu with no child items.
	add(new JMenu(new OfficeAction("Group", 'G', null, null))); // NON-NLS
    }
}
