/*
 * Builds the Help menu with a Help entry bound to F1 and an About entry from AboutAction.
 */
package de.javasoft.mockup.office.menus;

import de.javasoft.mockup.office.actions.AboutAction;
import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class HelpMenu extends JMenu {
    
    private static final long serialVersionUID = 4107874660948270150L;

    public HelpMenu() {
	init();
    }
    
    private void init() {
	setText("Help"); // NON-NLS
	setMnemonic('H');
	// The modifier 0 means plain F1; Help is a generic OfficeAction, while About has its own
	// action class.
	add(new JMenuItem(new OfficeAction("Help", 'H', null, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))));
	add(new JMenuItem(new AboutAction()));
    }
}
