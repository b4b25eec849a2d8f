/*
 * Ctrl+O, mnemonic O, shows a standard open-file dialog.
 */
package de.javasoft.mockup.paint.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class OpenAction extends BaseAction {

    public OpenAction() {
        super("Open...", KeyEvent.VK_O, "fugue/folder-open-document.png", KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null parent centres the dialog on screen rather than over the main frame.
        new JFileChooser().showOpenDialog(null);
    }
}
