/*
 * Builds the File menu from BaseAction entries and dedicated action classes for open, save as,
 * print and exit, grouped by separators. Recent Documents and Wizards are submenus built from
 * actions with no items added, so they open empty. Save and Save All are created disabled.
 */
package de.javasoft.mockup.paint.menus;

import de.javasoft.mockup.paint.actions.BaseAction;
import de.javasoft.mockup.paint.actions.ExitAction;
import de.javasoft.mockup.paint.actions.OpenAction;
import de.javasoft.mockup.paint.actions.PrintAction;
import de.javasoft.mockup.paint.actions.SaveAsAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class FileMenu extends JMenu {

	public FileMenu() {
		init();
	}

	private void init() {
		setText("File");
		setMnemonic('F');

		// A JMenu built from an action takes its text and mnemonic from it; its four child items
		// are plain JMenuItems with text only and no action.
		JMenu newMenu = new JMenu(new BaseAction("New", 'N', "fugue/document.png", null));
		newMenu.add(new JMenuItem("Image"));
		newMenu.addSeparator();
		newMenu.add(new JMenuItem("Slideshow"));
		newMenu.add(new JMenuItem("Shape"));
		newMenu.add(new JMenuItem("View"));
		add(newMenu);
		add(new JMenuItem(new OpenAction()));
		add(new JMenu(new BaseAction("Recent Documents", 'c', null, null)));
		addSeparator();
		add(new JMenu(new BaseAction("Wizards", 'W', null, null)));
		addSeparator();
		add(new JMenuItem(new BaseAction("Close", 'C', "fugue/cross.png", null)));
		
		JMenuItem mi = new JMenuItem(new BaseAction("Save", 'S', "fugue/disk.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK)));
		// Disabled right after creation, so Save cannot be chosen until other code enables it.
		mi.setEnabled(false);
		add(mi);
		add(new JMenuItem(new SaveAsAction()));
		mi = new JMenuItem(new BaseAction("Save All", 'v', null, null));
		mi.setEnabled(false);
		add(mi);
		addSeparator();
		add(new JMenuItem(new BaseAction("Export...", 't', "fugue/images.png", null)));
		add(new JMenuItem(new BaseAction("Send Mail", 'd', "fugue/mail.png", null)));
		addSeparator();
		add(new JMenuItem(new PrintAction()));
		add(new JMenuItem(new BaseAction("Printer Settings...", 'r', null, null)));
		addSeparator();
		add(new JMenuItem(new ExitAction()));
	}

}
