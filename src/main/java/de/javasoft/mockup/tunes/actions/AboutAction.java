/*
 * Menu action that shows the application's about dialog over the main frame; it has a label and a
 * mnemonic but no icon or accelerator.
 */
package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.dialogs.AppAboutDialog;

import java.awt.event.ActionEvent;

public class AboutAction extends BaseAction {
	  
	public AboutAction() {
		super("About SyntheticaTunes", 'B', null, null);
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		AppAboutDialog.showDialog(SyntheticaTunesMockup.getInstance(), false);
	}
	
}
