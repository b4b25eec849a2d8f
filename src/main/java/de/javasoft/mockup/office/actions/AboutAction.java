/*
 * Menu action that opens the about dialog for the frame returned by
 * SyntheticaOffice.getInstance().
 */
package de.javasoft.mockup.office.actions;

import de.javasoft.mockup.office.SyntheticaOffice;
import de.javasoft.mockup.office.dialogs.OfficeAboutDialog;

import java.awt.event.ActionEvent;

public class AboutAction extends OfficeAction{

	private static final long serialVersionUID = -6643966423119347373L;

	public AboutAction(){
		// The char 'B' widens to its key code and serves as the mnemonic; no icon is loaded.
		super("About SyntheticaOffice", 'B', null, null);
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		OfficeAboutDialog.showDialog(SyntheticaOffice.getInstance(), false);
	}
	
}
