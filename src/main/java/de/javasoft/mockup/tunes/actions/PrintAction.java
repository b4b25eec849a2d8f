package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;

import javax.swing.JTable;

public class PrintAction extends BaseAction {
	  
	public PrintAction() {
		super("Print...", KeyEvent.VK_P, "fugue/printer.png", null);
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
    	try {
			// FIT_WIDTH scales the track table down so all columns fit the page width; printer
			// errors are only logged.
			SyntheticaTunesMockup.getTable().print(JTable.PrintMode.FIT_WIDTH);
		} catch (PrinterException e) {
			e.printStackTrace();
		}
	}
	
}
