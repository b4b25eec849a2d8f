/*
 * Menu bar holding the File, Edit, Filter, Window and Help menus, added left to right.
 */
package de.javasoft.mockup.paint.menus;

import javax.swing.JMenuBar;

public class AppMenuBar extends JMenuBar {
	
	public AppMenuBar() {
		init();
	}

	private void init() {
		add(new FileMenu());
		add(new EditMenu());
		add(new FilterMenu());
		add(new WindowMenu());
		add(new HelpMenu());
	}
	
}
