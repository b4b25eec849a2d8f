/*
 * Runs a remote music search from the search field on a background thread and loads the JSON
 * result into the main table. actionPerformed records the term in the field's history, supersedes
 * any running query thread and starts a new one that calls doQuery to fetch and parse the
 * response. All UI changes (load indicator, table data, row count, timing message, error dialog)
 * are posted back to the Swing event thread with invokeLater.
 */
package de.javasoft.mockup.tunes.actions;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.TunesTableModel;
import de.javasoft.mockup.tunes.components.TunesSearchField;
import de.javasoft.mockup.tunes.components.TunesStatusBar;
import de.javasoft.swing.DetailsDialog;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.plaf.jysearchfield.SearchActionEvent;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import org.json.JSONObject;

public class SearchAction extends AbstractAction {
	  
	/**
	 * Static, so a new search from any instance supersedes the previous query.
	 */
	private static Thread queryThread;
	  
	
	public SearchAction() {
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// A click on the history popup button only opens the menu and must not start a search; the
		// cast requires every event to be a SearchActionEvent.
		if( ((SearchActionEvent)evt).getInitiator()==SearchActionEvent.Initiator.SEARCH_POPUP_BUTTON) 
			return;
	    final TunesSearchField searchField = (TunesSearchField)evt.getSource();
	    searchField.updateHistory();
	    final String searchText = searchField.getText();
	    final int maxRows = SyntheticaTunesMockup.getConfiguration().getMaxSearchResults();
	    // Interrupting does not stop a blocking network read; it only makes the old thread skip
	    // its table update at the isInterrupted check below.
	    if( queryThread!=null && queryThread.isAlive() )
	    	queryThread.interrupt();
	    queryThread = new Thread() {
	        @Override
	        public void run() {
	    	SwingUtilities.invokeLater(new Runnable() {
	    		public void run() {
	    			SyntheticaTunesMockup.getStatusBar().setLoadState(true);
	    		}
	    	});
        	// An empty term skips the network and yields null, which clears the table.
        	final JSONObject json = searchText.length() == 0 ? null : doQuery(searchText, maxRows);
        	if( !isInterrupted() ) {
			    SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JYTable table = SyntheticaTunesMockup.getTable();
						TunesTableModel model = (TunesTableModel)table.getModel();
						model.setJSONData(json);
						table.tableChanged(new TableModelEvent(model));
						if(json!=null)
						   table.packAll();
						SyntheticaTunesMockup.getStatusBar().setLoadState(false);
						SyntheticaTunesMockup.getStatusBar().setRowCount(table.getRowCount());
					}
			    });
        	}
	        }
	    };
	    // Daemon, so a hanging request cannot keep the JVM alive after the window closes.
	    queryThread.setDaemon(true);
	    queryThread.start();
	}
	
	public JSONObject doQuery(String searchText, int maxRows) {
		JSONObject json = null;
		try {
		   // Timing covers connecting and reading but not JSON parsing; for example 1234 ms is
		   // shown as "1.23 seconds".
		   long start = System.currentTimeMillis();
		   // the search term is encoded so that '&' or '=' cannot add query parameters
		   URI uri = new URI(System.getProperty("tunes.store.url", "http://ax.phobos.apple.com.edgesuite.net/WebObjects/MZStoreServices.woa/wa/itmsSearch") + "?"
								 + "limit="+ maxRows + "&term=" + URLEncoder.encode(searchText, "UTF-8") + "&output=json&media=music&country=us");
		   // When set, the tunes.store.url system property replaces the default base address;
		   // limit caps the result count at maxRows.
		   URL url = uri.toURL();
		   URLConnection con = url.openConnection();
		   con.connect();
		
		   StringBuilder sb = new StringBuilder();		   
		   try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"))) {
			   String line = null;
			   while ((line = in.readLine()) != null) {
				   sb.append(line);
				   sb.append("\n");
			   }
		   }
		   long stop = System.currentTimeMillis();
		   final String message = String.format("Data access time: %1$.2f seconds", (float)(stop-start)/1000.0f);
		   SwingUtilities.invokeLater(new Runnable() {
			   public void run() {
				   SyntheticaTunesMockup.getStatusBar().setMessage(TunesStatusBar.MessageType.INFO, message);
			   }
		   });
		   json = new JSONObject(sb.toString());
		} catch( final Exception e ) {
		  // Any failure, including a JSON parse error, shows a details dialog and returns null,
		  // which the caller treats like an empty search and clears the table.
		  SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DetailsDialog.showDialog(SyntheticaTunesMockup.getInstance(), null, 
						"Error on accessing data - please retry later again!", e);
			}
		  });
	    }
		return json;
	}


}
