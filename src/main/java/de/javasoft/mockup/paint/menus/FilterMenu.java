/*
 * Builds the Filter menu of image adjustment entries in three separated groups plus a Macros
 * submenu with no items. Only Brightness has an accelerator, F7 with no modifier.
 */
package de.javasoft.mockup.paint.menus;

import de.javasoft.mockup.paint.actions.BaseAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class FilterMenu extends JMenu {

	public FilterMenu() {
		init();
	}

	private void init() {
		setText("Filter");
		// Uses 'I' as the mnemonic because 'F' is already taken by the File menu.
		setMnemonic('I');
		
		add(new JMenuItem(new BaseAction("Brightness...", 'B', "fugue/brightness.png", KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0))));
		add(new JMenuItem(new BaseAction("Contrast...", 'C', "fugue/contrast.png", null)));
		addSeparator();
		add(new JMenuItem(new BaseAction("Hue...", 'H', "fugue/color.png", null)));
		add(new JMenuItem(new BaseAction("Saturation...", 'S', null, null)));
		addSeparator();
		add(new JMenuItem(new BaseAction("RGB Channels...", 'R', null, null)));
		add(new JMenuItem(new BaseAction("Custom Filter...", 'F', null, null)));
		addSeparator();
		add(new JMenu(new BaseAction("Macros...", 'M', "fugue/scripts.png", null)));
	}

}
