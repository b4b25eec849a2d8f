/*
 * Builds the File menu. It holds a New submenu of plain document-type items, entries for opening,
 * saving and exporting, and print and exit entries backed by dedicated action classes rather than
 * OfficeAction. Save and Save All are added disabled.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.ExitAction;
import de.javasoft.mockup.office.actions.OfficeAction;
import de.javasoft.mockup.office.actions.OpenAction;
import de.javasoft.mockup.office.actions.PrintAction;
import de.javasoft.mockup.office.actions.SaveAsAction;
import de.javasoft.synthetica.addons.SyntheticaAddonsUtilities;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class FileMenu extends JMenu {
    
    private static final long serialVersionUID = 7035214168454487338L;

    public FileMenu() {
	init();
    }
    
    private void init() {
	setText("File"); // NON-NLS
	setMnemonic('F');
	
	// The New submenu takes its label, mnemonic and icon from an action, but its children are
	// plain text items with no action attached, so choosing them does nothing.
	JMenu newMenu = new JMenu(new OfficeAction("New", 'N', "eclipse/new_con.png", null)); // NON-NLS
	newMenu.add(new JMenuItem("Text Document")); // NON-NLS
	newMenu.add(new JMenuItem("Spreadsheet")); // NON-NLS
	newMenu.add(new JMenuItem("Presentation")); // NON-NLS
	newMenu.add(new JMenuItem("Drawing")); // NON-NLS
	newMenu.add(new JMenuItem("Database")); // NON-NLS
	newMenu.addSeparator();
	newMenu.add(new JMenuItem("HTML Document")); // NON-NLS
	newMenu.add(new JMenuItem("XML Form Document")); // NON-NLS
	add(newMenu);
	// Open, Save As, Print and Exit use their own action classes, which supply their own label,
	// icon and behaviour.
	add(new JMenuItem(new OpenAction()));
	// Recent Documents and Wizards are added as JMenus with no children, so they show as empty
	// submenus.
	add(new JMenu(new OfficeAction("Recent Documents", 'c', null, null))); // NON-NLS
	addSeparator();
	add(new JMenu(new OfficeAction("Wizards", 'W', null, null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new OfficeAction("Close", 'C', null, null))); // NON-NLS
	// Save carries Ctrl+S, but the item is disabled right after, so it stays inactive until
	// something enables it.
	JMenuItem saveItem = new JMenuItem(new OfficeAction("Save", 'S', "save.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK))); // NON-NLS
	saveItem.setEnabled(false);
	// The disabled icon is set to a copy of save.png at 25% opacity, loaded from /resources/icons,
	// instead of the look-and-feel's default greyed-out icon.
	saveItem.setDisabledIcon(SyntheticaAddonsUtilities.createAlphaIcon(
		new ImageIcon(getClass().getResource("/resources/icons/save.png")), 0.25f)); // NON-NLS
	add(saveItem);
	add(new JMenuItem(new SaveAsAction()));
	JMenuItem saveAll = new JMenuItem(new OfficeAction("Save All", 'v', null, null)); // NON-NLS
	// Save All is disabled too, but it has no icon, so no custom disabled icon is needed.
	saveAll.setEnabled(false);
	add(saveAll);
	addSeparator();
	add(new JMenuItem(new OfficeAction("Export...", 't', null, null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Export as PDF...", 'D', "famfamfam/page_white_acrobat.png", null))); // NON-NLS
	add(new JMenuItem(new OfficeAction("Send Mail", 'd', "famfamfam/email_go.png", null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new PrintAction()));
	add(new JMenuItem(new OfficeAction("Printer Settings...", 'r', null, null))); // NON-NLS
	addSeparator();
	add(new JMenuItem(new ExitAction()));
    }
}
