/*
 * Menu action that shows a save dialog from a new file chooser with no parent, ignoring the
 * result; bound to Ctrl+Shift+S with a save icon.
 */
package de.javasoft.mockup.office.actions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class SaveAsAction extends OfficeAction{

	private static final long serialVersionUID = -8570192498636516840L;

	public SaveAsAction(){
		super("Save As...", KeyEvent.VK_A, "save.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		new JFileChooser().showSaveDialog(null);
	}
	
}
