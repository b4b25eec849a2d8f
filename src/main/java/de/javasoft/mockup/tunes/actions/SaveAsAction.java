/*
 * Shows a file-save chooser on Ctrl+Shift+S; the result is discarded, so nothing is written, and
 * the chooser opens without an owner frame.
 */
package de.javasoft.mockup.tunes.actions;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class SaveAsAction extends BaseAction {
  

  public SaveAsAction() {
	super("Save As...", KeyEvent.VK_A, "fugue/document-image.png", KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK | Event.SHIFT_MASK));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
     JFileChooser chooser = new JFileChooser();
     chooser.showSaveDialog(null);
  }
}
