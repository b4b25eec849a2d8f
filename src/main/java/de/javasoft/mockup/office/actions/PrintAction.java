/*
 * Menu action that prints an empty new JTable in FIT_WIDTH mode, which shows the print dialog;
 * printer errors go to standard error.
 */
package de.javasoft.mockup.office.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;

import javax.swing.JTable;

public class PrintAction extends OfficeAction{

	private static final long serialVersionUID = -7221305362808627951L;

	public PrintAction(){
		super("Print...", KeyEvent.VK_P, "famfamfam/printer.png", null);
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			new JTable().print(JTable.PrintMode.FIT_WIDTH);
		} catch (PrinterException e) {
			e.printStackTrace();
		}
	}
	
}
