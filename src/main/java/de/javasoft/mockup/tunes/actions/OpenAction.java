/*
 * Shows a file-open chooser on Ctrl+O; the chosen file and the dialog result are ignored, and the
 * null parent gives the chooser no owner frame.
 */
package de.javasoft.mockup.tunes.actions;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class OpenAction extends BaseAction {
  

  public OpenAction() {
	super("Open...", KeyEvent.VK_O, "fugue/folder-open-document.png", KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    chooser.showOpenDialog(null);
  }
}
