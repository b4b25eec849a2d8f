/*
 * Closes the application window on Ctrl+Q by posting a WINDOW_CLOSING event, so the frame's own
 * close handling runs just as if the user had clicked its close button.
 */
package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class ExitAction extends BaseAction {
  

  public ExitAction() {
	super("Exit", 'X', "fugue/door.png", KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
      JFrame frame = SyntheticaTunesMockup.getInstance();
	  frame.dispatchEvent(new WindowEvent(
              frame, WindowEvent.WINDOW_CLOSING));
  }
}
