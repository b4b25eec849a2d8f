/*
 * Builds the Help menu from a help item bound to F1 and an about item supplied by AboutAction.
 */
package de.javasoft.mockup.tunes.menus;

import de.javasoft.mockup.tunes.actions.AboutAction;
import de.javasoft.mockup.tunes.actions.BaseAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

@SuppressWarnings({"AutoBoxing", "AutoUnboxing"})
public class HelpMenu extends JMenu {

    public HelpMenu() {
        super();
        init();
    }

    private void init() {

        setText("Help");
        setMnemonic('H');

        // A modifier mask of 0 makes the bare F1 key the accelerator, with no Ctrl or Shift held.
        add(new JMenuItem(new BaseAction("Help", 'H', null, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))));
        add(new JMenuItem(new AboutAction()));
    }
}
