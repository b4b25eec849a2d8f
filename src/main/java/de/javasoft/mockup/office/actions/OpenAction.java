/*
 * Menu action that shows an open dialog from a new file chooser with no parent, ignoring the
 * result; bound to Ctrl+O with a folder icon.
 */
package de.javasoft.mockup.office.actions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class OpenAction extends OfficeAction{

	private static final long serialVersionUID = 2568362700095079767L;

	public OpenAction(){
		super("Open...", KeyEvent.VK_O, "famfamfam/folder_page_white.png", KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		new JFileChooser().showOpenDialog(null);
	}
	
}
