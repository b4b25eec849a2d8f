/*
 * Builds the View menu entirely from check-box items. Normal, Task Pane, Slide Pane and Ruler
 * start selected. There is also an empty Toolbars submenu.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

public class ViewMenu extends JMenu {
    
    private static final long serialVersionUID = -5577231194813626890L;

    public ViewMenu() {
	init();
    }

    private void init() {
	setText("View"); // NON-NLS
	setMnemonic('V');
	// The view-mode items are not put in a ButtonGroup, so checking one does not clear the others;
	// Normal only starts out as the checked one.
	JCheckBoxMenuItem cbNormal = new JCheckBoxMenuItem(new OfficeAction("Normal", 'N', null, null)); // NON-NLS
	cbNormal.setSelected(true);
	add(cbNormal);
	add(new JCheckBoxMenuItem(new OfficeAction("Outline", 'O', null, null))); // NON-NLS
	add(new JCheckBoxMenuItem(new OfficeAction("Slide Sorter", 'd', null, null))); // NON-NLS
	// Slide Show carries F5 with no modifier.
	add(new JCheckBoxMenuItem(new OfficeAction("Slide Show", 'S', null, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0)))); // NON-NLS
	add(new JCheckBoxMenuItem(new OfficeAction("Notes Page", 'P', null, null))); // NON-NLS
	// Handout Page uses the same 'P' mnemonic as Notes Page, so pressing P does not pick out a
	// single item.
	add(new JCheckBoxMenuItem(new OfficeAction("Handout Page", 'P', null, null))); // NON-NLS
	addSeparator();
	JCheckBoxMenuItem cbTaskPane = new JCheckBoxMenuItem(new OfficeAction("Task Pane", 'k', null, null)); // NON-NLS
	cbTaskPane.setSelected(true);
	add(cbTaskPane);
	JCheckBoxMenuItem cbSlidePane = new JCheckBoxMenuItem(new OfficeAction("Slide Pane", 'l', null, null)); // NON-NLS
	cbSlidePane.setSelected(true);
	add(cbSlidePane);
	// Toolbars is a JMenu without children, placed between the pane toggles and Ruler.
	add(new JMenu(new OfficeAction("Toolbars", 'T', null, null))); // NON-NLS
	JCheckBoxMenuItem cbRuler = new JCheckBoxMenuItem(new OfficeAction("Ruler", 'R', null, null)); // NON-NLS
	cbRuler.setSelected(true);
	add(cbRuler);
	add(new JCheckBoxMenuItem(new OfficeAction("Grid", 'r', null, null))); // NON-NLS
    }
}
