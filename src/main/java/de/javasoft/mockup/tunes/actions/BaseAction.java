/*
 * Shared base for the application's actions. The constructor fills the standard Swing action keys
 * (name, mnemonic, optional icon, accelerator), and subclasses override actionPerformed to do the
 * work.
 */
package de.javasoft.mockup.tunes.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class BaseAction extends AbstractAction {

	private String iconPath = "/resources/icons/";
	
	public BaseAction(String text, int mnemonic, String iconPath, KeyStroke accelerator ) {
		putValue(Action.NAME, text);
		putValue(Action.MNEMONIC_KEY, mnemonic);
		if( iconPath!=null )
			putValue(Action.SMALL_ICON, loadIcon(iconPath));
		putValue(Action.ACCELERATOR_KEY, accelerator);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		//to be implemented in subclasses
	}

	/**
	 * Resolves against the iconPath field, not the constructor parameter of the same name, so
	 * "fugue/door.png" loads "/resources/icons/fugue/door.png" from the classpath.
	 */
	protected Icon loadIcon(String name ){
		return new ImageIcon(getClass().getResource(iconPath+name));
	}
}
