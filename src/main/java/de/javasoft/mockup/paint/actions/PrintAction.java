/*
 * Prints a newly created table scaled to the page width, under mnemonic P with a printer icon.
 */
package de.javasoft.mockup.paint.actions;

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
            new JTable().print(JTable.PrintMode.FIT_WIDTH);
        } catch (PrinterException e) {
            // A failed print job is only reported on standard error, and the user sees no message.
            e.printStackTrace();
        }
    }
}
