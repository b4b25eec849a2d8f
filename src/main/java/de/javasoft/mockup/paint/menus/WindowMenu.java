/*
 * Builds the Window menu with New Window and Close Window entries, Close Window on Ctrl+W,
 * followed by a radio item for the one listed window.
 */
package de.javasoft.mockup.paint.menus;

import de.javasoft.mockup.paint.actions.BaseAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class WindowMenu extends JMenu {

	public WindowMenu() {
		init();
	}

	private void init() {
		setText("Window");
		setMnemonic('W');
		add(new JMenuItem(new BaseAction("New Window", 'N', null, null)));
		add(new JMenuItem(new BaseAction("Close Window", 'C', null, KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK))));
		addSeparator();
		// Pre-selected radio item for the window; it is in no ButtonGroup, so clicking it toggles
		// it on its own.
		JRadioButtonMenuItem rb = new JRadioButtonMenuItem(new BaseAction("Untitled1 - SyntheticaPaint", 'U', null, null));
		rb.setSelected(true);
		add(rb);
	}

}
