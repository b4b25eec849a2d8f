/*
 * Builds the application menu bar by adding five menus, File through Help, left to right.
 */
package de.javasoft.mockup.tunes.menus;

import javax.swing.JMenuBar;

@SuppressWarnings({"HardCodedStringLiteral"})
public class AppMenuBar extends JMenuBar {

    public AppMenuBar() {
        add(new FileMenu());
        add(new EditMenu());
        add(new ViewMenu());
        add(new ExtrasMenu());
        add(new HelpMenu());
    }
}
