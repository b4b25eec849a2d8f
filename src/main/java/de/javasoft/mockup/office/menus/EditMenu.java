/*
 * Builds the Edit menu. Undo and redo, the three clipboard entries, and then select all and find &
 * replace each sit in their own group, split by separators. Each entry is a JMenuItem around an
 * OfficeAction that takes a label, a mnemonic, an icon path or null for no icon, and a Ctrl
 * keystroke.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class EditMenu extends JMenu {
    
    private static final long serialVersionUID = 7925301700808600063L;

    public EditMenu() {
	// The whole menu is filled once, at construction; nothing is added or removed afterwards.
	init();
    }
    
    private void init() {
	setText("Edit"); // NON-NLS
	setMnemonic('E');
	add(new JMenuItem(new OfficeAction("Undo", 'U', "undo.png", KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK)))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Redo", 'd', "redo.png", KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK)))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("Cut", 't', "famfamfam/cut_red.png", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK)))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Copy", 'C', "famfamfam/page_copy.png", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK)))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Paste", 'P', "famfamfam/paste_plain.png", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK)))); // NON-NLS
	// Select All passes null for the icon, unlike the entries above it.
	add(new JMenuItem(new OfficeAction("Select All", 'A', null, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK)))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("Find & Replace", 'F', null, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK)))); // NON-NLS
    }
}
