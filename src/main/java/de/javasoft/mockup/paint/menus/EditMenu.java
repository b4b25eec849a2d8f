/*
 * Builds the Edit menu from BaseAction entries for undo and redo, clipboard commands, select all
 * and find, followed by the preferences entry. Each BaseAction gets a label, a mnemonic, an icon
 * path under the icons folder or null, and a keystroke or null. Separators split the groups.
 */
package de.javasoft.mockup.paint.menus;

import de.javasoft.mockup.paint.actions.BaseAction;
import de.javasoft.mockup.paint.actions.PreferencesAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class EditMenu extends JMenu {
	
	public EditMenu() {
		init();
	}

	private void init() {
		setText("Edit");
		setMnemonic('E');

		// Every accelerator in this menu is Ctrl plus a letter, e.g. Ctrl+Z for Undo and Ctrl+Y
		// for Redo.
		add(new JMenuItem(new BaseAction("Undo", 'U', "undo16.png", KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_MASK))));
		add(new JMenuItem(new BaseAction("Redo", 'd', "redo16.png", KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.event.InputEvent.CTRL_MASK))));
		addSeparator();
		add(new JMenuItem(new BaseAction("Cut", 't', "fugue/scissors.png", KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK))));
		add(new JMenuItem(new BaseAction("Copy", 'C', "fugue/document-copy.png", KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK))));
		add(new JMenuItem(new BaseAction("Paste", 'P', "fugue/clipboard-paste.png", KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_MASK))));
		add(new JMenuItem(new BaseAction("Select All", 'A', null, KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK))));
		addSeparator();
		add(new JMenuItem(new BaseAction("Find & Replace...", 'F', "fugue/magnifier.png", KeyStroke.getKeyStroke(KeyEvent.VK_F, java.awt.event.InputEvent.CTRL_MASK))));
		addSeparator();
		// Preferences is the only entry whose action class is not BaseAction.
		add(new JMenuItem(new PreferencesAction()));
	}

}
