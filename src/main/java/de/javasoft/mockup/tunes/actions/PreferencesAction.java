/*
 * Opens the preferences dialog over the main frame.
 */
package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.dialogs.PreferencesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

public class PreferencesAction extends BaseAction {
	  
	public PreferencesAction() {
		super("Options...", KeyEvent.VK_O, "fugue/wrench-screwdriver.png", null);
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		JFrame frame = SyntheticaTunesMockup.getInstance();
	    PreferencesDialog pd = new PreferencesDialog(frame);
	    // Width is fixed at 480 pixels while the height follows the dialog's preferred size so all
	    // content fits; the dialog is then centered on the frame.
	    pd.setSize(480, (int)pd.getPreferredSize().getHeight());
	    pd.setLocationRelativeTo(frame);
	    pd.setVisible(true);
	}
	
}
