/*
 * Menu action that ends the Java VM with status 0, bound to Ctrl+Q with mnemonic X and no icon.
 */
package de.javasoft.mockup.office.actions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ExitAction extends OfficeAction{

	private static final long serialVersionUID = -6512261152534425769L;

	public ExitAction(){
		super("Exit", 'X', null, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
	
}
