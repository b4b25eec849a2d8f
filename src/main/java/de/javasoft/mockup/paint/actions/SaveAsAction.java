/*
 * Ctrl+Shift+S, mnemonic A, shows a standard save-file dialog.
 */
package de.javasoft.mockup.paint.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class SaveAsAction extends BaseAction {

    public SaveAsAction() {
        super("Save As...", KeyEvent.VK_A, "fugue/document-image.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With a null parent the dialog is centred on screen rather than over the main frame.
        new JFileChooser().showSaveDialog(null);
    }
}
