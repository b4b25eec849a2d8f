/*
 * Quits the application by sending the main frame a window-closing event; the action is bound to
 * Ctrl+Q with mnemonic X and a door icon.
 */
package de.javasoft.mockup.paint.actions;

import de.javasoft.mockup.paint.SyntheticaPaintMockup;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class ExitAction extends BaseAction {

    public ExitAction() {
        super("Exit", 'X', "fugue/door.png", KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFrame f = SyntheticaPaintMockup.getInstance();
        // The frame then goes through its normal close handling, as the title-bar close button
        // would.
        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }
}
