/*
 * Builds the Tools menu. It holds spellcheck and language entries, AutoCorrect, gallery and media
 * tools, and then macros and settings entries. The Language and Macros submenus are added without
 * children.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ToolsMenu extends JMenu {
    
    private static final long serialVersionUID = 4664120062508481765L;

    public ToolsMenu() {
	init();
    }
    
    private void init() {
	setText("Tools"); // NON-NLS
	setMnemonic('T');
	// The mnemonic here is KeyEvent.VK_S rather than a char; VK_S has the same value as 'S', so
	// the effect matches the other entries. F7 with no modifier is the accelerator.
	add(new JMenuItem(new OfficeAction("Spellcheck", KeyEvent.VK_S, "famfamfam/spellcheck.png", KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0)))); // NON-NLS
	add(new JMenu(new OfficeAction("Language", 'L', null, null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("AutoCorrect...", 'A', null, null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("Gallery", 'G', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Eyedropper", 'E', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Media Player", 'y', null, null))); // NON-NLS
	addSeparator();
	// Macros is an empty submenu, like Language above.
	add(new JMenu(new OfficeAction("Macros", 'M', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Customize...", 'C', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Options...", 'O', null, null))); // NON-NLS
    }
}
