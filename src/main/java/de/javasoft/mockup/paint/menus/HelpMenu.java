/*
 * Builds the Help menu with a Help entry bound to F1 with no modifier and an About entry driven by
 * AboutAction.
 */
package de.javasoft.mockup.paint.menus;

import de.javasoft.mockup.paint.actions.AboutAction;
import de.javasoft.mockup.paint.actions.BaseAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class HelpMenu extends JMenu {

	public HelpMenu() {
		init();
	}

	private void init() {
		setText("Help");
		setMnemonic('H');
		add(new JMenuItem(new BaseAction("Help", 'H', null, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))));
		add(new JMenuItem(new AboutAction()));
	}

}
