/*
 * Builds the Edit menu out of BaseAction instances. Each action carries a label, a mnemonic, an
 * optional icon path and an optional accelerator. The constructor calls init once, which sets the
 * menu's own text and mnemonic and then appends the items in display order.
 */
package de.javasoft.mockup.tunes.menus;

import de.javasoft.mockup.tunes.actions.BaseAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

@SuppressWarnings({"AutoBoxing", "AutoUnboxing"})
public class EditMenu extends JMenu {

    public EditMenu() {
        super();
        init();
    }

    private void init() {

        setText("Edit");
        setMnemonic('E');

        add(new JMenuItem(new BaseAction("Undo", 'U', "undo16.png", KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK))));
        add(new JMenuItem(new BaseAction("Redo", 'd', "redo16.png", KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK))));
        // Separators split the items into three groups: undo and redo, the clipboard and selection
        // commands, and find.
        addSeparator();
        add(new JMenuItem(new BaseAction("Cut", 't', "fugue/scissors.png", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK))));
        add(new JMenuItem(new BaseAction("Copy", 'C', "fugue/document-copy.png", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK))));
        add(new JMenuItem(new BaseAction("Paste", 'P', "fugue/clipboard-paste.png", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK))));
        // Select All is bound to Ctrl+Shift+A, not plain Ctrl+A, and passes null where the other
        // items pass an icon path.
        add(new JMenuItem(new BaseAction("Select All", 'A', null, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))));
        addSeparator();
        add(new JMenuItem(new BaseAction("Find...", 'F', "fugue/magnifier.png", KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK))));
    }
}
