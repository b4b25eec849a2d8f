/*
 * Builds the File menu. It mixes dedicated action classes (open, save as, print, exit) with
 * generic BaseAction entries, and nests two submenus built the same way. Items are appended in
 * display order, with separators between the groups. Several entries are disabled straight after
 * creation, so they appear greyed out.
 */
package de.javasoft.mockup.tunes.menus;

import de.javasoft.mockup.tunes.actions.BaseAction;
import de.javasoft.mockup.tunes.actions.ExitAction;
import de.javasoft.mockup.tunes.actions.OpenAction;
import de.javasoft.mockup.tunes.actions.PrintAction;
import de.javasoft.mockup.tunes.actions.SaveAsAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

@SuppressWarnings({"AutoBoxing", "AutoUnboxing"})
public class FileMenu extends JMenu {

    public FileMenu() {
        super();
        init();
    }

    private void init() {

        setText("File");
        setMnemonic('F');

        add(new JMenuItem(new OpenAction()));

        JMenuItem saveMenuItem = new JMenuItem(new BaseAction("Save", 'S', "fugue/disk.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK)));
        // Only the item is disabled, not the action. Swing items follow their action's enabled
        // property, so a later enabled change on this action would override this call.
        saveMenuItem.setEnabled(false);
        add(saveMenuItem);

        add(new JMenuItem(new SaveAsAction()));

        // Save All gets neither an icon nor an accelerator, only its label and mnemonic, and it
        // also starts disabled.
        JMenuItem saveAllMenuItem = new JMenuItem(new BaseAction("Save All", 'v', null, null));
        saveAllMenuItem.setEnabled(false);
        add(saveAllMenuItem);

        add(new JMenuItem(new BaseAction("Close", 'C', "fugue/cross.png", null)));

        addSeparator();

        // A JMenu built from an action that never receives children, so opening it shows an empty
        // submenu.
        add(new JMenu(new BaseAction("Recent Files", 'R', null, null)));

        addSeparator();

        // Submenu with one entry per library type; only Music has an accelerator, Ctrl+Shift+M.
        JMenu manageLibrariesMenu = new JMenu(new BaseAction("Manage Libraries", 'L', "fugue/document.png", null));
        manageLibrariesMenu.add(new JMenuItem(new BaseAction("Music", 'M', "fugue/music-beam.png", KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))));
        manageLibrariesMenu.add(new JMenuItem(new BaseAction("Movie", 'V', "fugue/film.png", null)));
        manageLibrariesMenu.add(new JMenuItem(new BaseAction("Podcast", 'P', "fugue/media-player-cast.png", null)));
        manageLibrariesMenu.add(new JMenuItem(new BaseAction("Radio", 'R', "fugue/target.png", null)));
        manageLibrariesMenu.add(new JMenuItem(new BaseAction("Television", 'T', "fugue/television.png", null)));
        add(manageLibrariesMenu);

        JMenu importWizardMenu = new JMenu(new BaseAction("Import Wizard", 'W', null, null));
        // Import Wizard is added as a submenu that is disabled and holds no items.
        importWizardMenu.setEnabled(false);
        add(importWizardMenu);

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
