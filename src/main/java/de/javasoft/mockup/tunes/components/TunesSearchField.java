/*
 * Search field that runs SearchAction and keeps a most-recent-first history in its popup menu.
 * SearchAction calls updateHistory before each query, and picking a history entry puts its text
 * back in the field and fires the search again.
 */
package de.javasoft.mockup.tunes.components;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.actions.SearchAction;
import de.javasoft.swing.JYPopupMenu;
import de.javasoft.swing.JYSearchField;
import de.javasoft.swing.plaf.jysearchfield.SearchActionEvent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class TunesSearchField extends JYSearchField {
	
	public TunesSearchField(int textLength) {
		super(textLength);
		setSearchAction( new SearchAction());
		setName("TunesSearchField");
		setSearchPopupButtonEnabled(true);
		JYPopupMenu popup = new JYPopupMenu();
		int items = SyntheticaTunesMockup.getConfiguration().getVisibleSearchHistoryItems();
		popup.setVisibleElements(items);
		setSearchPopupMenu(popup);
	}

	/**
	 * Capping at the preferred size stops the toolbar layout from stretching the field.
	 */
	@Override
	public Dimension getMaximumSize() {
		 return getPreferredSize();
	}


	public void updateHistory() {
		int maxItems = SyntheticaTunesMockup.getConfiguration().getMaxSearchHistoryItems();
	    String searchText = getText().trim();
	    if( searchText.length()==0)
	    	return;
		JYPopupMenu popup = (JYPopupMenu)getSearchPopupMenu();
		JPanel p = popup.getMenuElementPanel();
		ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();
		for( Component component : p.getComponents() ) {
			if( component instanceof JMenuItem )
				items.add((JMenuItem)component);
		}
		// The panel is emptied and rebuilt so the new term lands on top.
		p.removeAll();
		JMenuItem newItem = new JMenuItem(new AbstractAction( searchText ) {
	        public void actionPerformed( ActionEvent evt ) {
	        	setText((String)getValue(NAME));
				// SEARCH_FIELD is used as the initiator so SearchAction does not ignore this as a
				// popup button click.
				getSearchAction().actionPerformed(new SearchActionEvent(TunesSearchField.this, ActionEvent.ACTION_PERFORMED, "", System.currentTimeMillis(), 0, SearchActionEvent.Initiator.SEARCH_FIELD));
	        }
	    });
		popup.add(newItem); 
        // Old entries follow until the panel holds maxItems, skipping one equal to the new term;
        // e.g. maxItems 3, history b,a,c and search a gives a,b,c.
        for( JMenuItem mi : items ) {
        	if( p.getComponentCount() >= maxItems )
        		break;
        	if( !searchText.equals(mi.getText() ))
        	   popup.add(mi);
        }
	}
}
