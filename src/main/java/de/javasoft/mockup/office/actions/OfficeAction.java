/*
 * Base for the menu actions: stores name, mnemonic, optional small icon and accelerator in the
 * Action's key-value table, while subclasses override actionPerformed.
 */
package de.javasoft.mockup.office.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class OfficeAction extends AbstractAction{

	private static final long serialVersionUID = 541388399763534208L;

	private String iconPath = "/resources/icons/"; 
	
	public OfficeAction(String text, int mnemonic, String iconPath, KeyStroke accelerator){
		putValue(Action.NAME, text);
		putValue(Action.MNEMONIC_KEY, mnemonic);
		// Field initializers run before the constructor body, so the prefix is set here;
		// "save.png" loads "/resources/icons/save.png" from the classpath.
		if(iconPath!=null){
			putValue(Action.SMALL_ICON, loadIcon(iconPath));
		}
		putValue(Action.ACCELERATOR_KEY, accelerator);
	}
	
	public void actionPerformed(ActionEvent evt) {
	}
	
	protected Icon loadIcon(String name){
		return new ImageIcon(getClass().getResource(iconPath+name));
	}
	
}
