// Stand-in for the add-on library's search field event: tells the search action what started it.
package de.javasoft.swing.plaf.jysearchfield;

import java.awt.event.ActionEvent;

public class SearchActionEvent extends ActionEvent {
	public enum Initiator { SEARCH_FIELD, SEARCH_POPUP_BUTTON }

	private final Initiator initiator;

	public SearchActionEvent(Object source, int id, String command, long when, int modifiers, Initiator initiator) {
		super(source, id, command, when, modifiers);
		this.initiator = initiator;
	}

	public Initiator getInitiator() {
		return initiator;
	}
}
