/*
 * Builds the Window menu. It has entries for new and close window, and one preselected radio item
 * with a fixed window title.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class WindowMenu extends JMenu {
    
    private static final long serialVersionUID = 6945454988355520026L;

    public WindowMenu() {
	init();
    }
    
    private void init() {
	setText("Window"); // NON-NLS
	setMnemonic('W');
	add(new JMenuItem(new OfficeAction("New Window", 'N', null, null))); // NON-NLS
	// Close Window carries Ctrl+W.
	add(new JMenuItem(new OfficeAction("Close Window", 'C', null, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK)))); // NON-NLS
	addSeparator();
	// The single radio item is not in a ButtonGroup; it is simply marked selected and has a fixed
	// title rather than one taken from open windows.
	JRadioButtonMenuItem rb = new JRadioButtonMenuItem(new OfficeAction("Untitled1 - SyntheticaOffice", 'U', null, null)); // NON-NLS
	rb.setSelected(true);
	add(rb);
    }
}
