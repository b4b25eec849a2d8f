/*
 * Opens a URL taken from the selected table row in the desktop's default browser; the name passed
 * to the constructor picks which model field holds the URL.
 */
package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.TunesTableModel;
import de.javasoft.swing.JYTable;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

public class BrowseURLAction extends AbstractAction {
	  
	  private String name;
	  
	  public BrowseURLAction(String name) {
		  this.name = name;
	  }
	  

	  @Override
	  public void actionPerformed(ActionEvent evt) {
	     JYTable table = SyntheticaTunesMockup.getTable();
	     TunesTableModel model = (TunesTableModel)table.getModel(); 
	     // The selected view row is mapped to its model row because sorting or filtering can
	     // change the order the table shows.
	     int row = table.convertRowIndexToModel(table.getSelectedRow());
	     String downloadURL = model.getString(name, row);
	     try {
	     	  URL url = new URL(downloadURL);
		      Desktop.getDesktop().browse(url.toURI());
		  } catch (Exception e) {
			  // A malformed URL or a failed browser launch is only printed.
			  e.printStackTrace();
		  }
	}
}
