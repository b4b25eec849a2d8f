/*
 * Builds the Extras menu: two BaseAction items with Ctrl accelerators, a separator, and then a
 * preferences item. Whatever that last item shows is defined inside PreferencesAction, since it is
 * created with no arguments.
 */
package de.javasoft.mockup.tunes.menus;

import de.javasoft.mockup.tunes.actions.BaseAction;
import de.javasoft.mockup.tunes.actions.PreferencesAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

@SuppressWarnings({"AutoBoxing", "AutoUnboxing"})
public class ExtrasMenu extends JMenu {

    public ExtrasMenu() {
        super();
        init();
    }

    private void init() {

        setText("Extras");
        // 'X' keeps this mnemonic distinct from the Edit menu's 'E' in the same bar.
        setMnemonic('X');

        add(new JMenuItem(new BaseAction("Download...", 'D', null, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK))));
        add(new JMenuItem(new BaseAction("Plugins...", 'P', null, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK))));
        addSeparator();
        add(new JMenuItem(new PreferencesAction()));
    }
}
