/*
 * Builds the View menu: new-window and close-window items, a separator, and three radio items for
 * documents. The radio items can be reached with Ctrl+1 to Ctrl+3, and only the first starts
 * selected.
 */
package de.javasoft.mockup.tunes.menus;

import de.javasoft.mockup.tunes.actions.BaseAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

@SuppressWarnings({"AutoBoxing", "AutoUnboxing"})
public class ViewMenu extends JMenu {

    public ViewMenu() {
        super();
        init();
    }

    private void init() {

        setText("View");
        setMnemonic('V');

        add(new JMenuItem(new BaseAction("New Window", 'N', null, null)));
        // Ctrl+W closes the window; New Window has no accelerator.
        add(new JMenuItem(new BaseAction("Close Window", 'C', null, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK))));
        addSeparator();

        // The document entries pass a space where the other items pass a mnemonic letter.
        JRadioButtonMenuItem tunes1MenuItem = new JRadioButtonMenuItem(new BaseAction("Untitled1 - Tunes File", ' ', null, KeyStroke.getKeyStroke(KeyEvent.VK_1, InputEvent.CTRL_MASK)));
        // Marks the first document entry as the selected one when the menu is built.
        tunes1MenuItem.setSelected(true);
        add(tunes1MenuItem);

        add(new JRadioButtonMenuItem(new BaseAction("Untitled2 - Tunes File", ' ', null, KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.CTRL_MASK))));
        add(new JRadioButtonMenuItem(new BaseAction("Untitled3 - Tunes File", ' ', null, KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.CTRL_MASK))));
    }
}
