// Stand-in for the add-on library's search field: Enter and the popup button call the search action with a SearchActionEvent.
package de.javasoft.swing;

import de.javasoft.swing.plaf.jysearchfield.SearchActionEvent;
import de.javasoft.swing.plaf.jysearchfield.SearchActionEvent.Initiator;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;
import org.jdesktop.swingx.plaf.SearchFieldAddon;
import org.jdesktop.swingx.prompt.BuddySupport;

/**
 * Passes each search, whether from Enter in the field or a click on the popup button, to the set
 * search action as a SearchActionEvent with the field's text; an unset or disabled action gets
 * nothing, and the button first shows any set popup menu.
 */
public class JYSearchField extends JTextField {
	static {
		LookAndFeelAddons.contribute(new SearchFieldAddon());
	}

	private final JButton popupButton = new JButton();
	private Action searchAction;
	private JPopupMenu searchPopupMenu;

	public JYSearchField(int columns) {
		super(columns);
		popupButton.setIcon(UIManager.getIcon("SearchField.icon"));
		popupButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		popupButton.setContentAreaFilled(false);
		popupButton.setFocusable(false);
		popupButton.setEnabled(false);
		popupButton.setDisabledIcon(popupButton.getIcon());
		popupButton.setCursor(Cursor.getDefaultCursor());
		popupButton.addActionListener(e -> {
			if (searchPopupMenu != null)
				searchPopupMenu.show(this, 0, getHeight());
			fireSearch(Initiator.SEARCH_POPUP_BUTTON, e.getModifiers());
		});
		BuddySupport.addLeft(popupButton, this);
		// Enter in the field; a listener also lets the field take Enter at all
		addActionListener(e -> fireSearch(Initiator.SEARCH_FIELD, e.getModifiers()));
	}

	public void setSearchAction(Action action) {
		searchAction = action;
	}

	public Action getSearchAction() {
		return searchAction;
	}

	public void setSearchPopupMenu(JPopupMenu popup) {
		searchPopupMenu = popup;
	}

	public JPopupMenu getSearchPopupMenu() {
		return searchPopupMenu;
	}

	/** An enabled popup button shows the popup icon and opens the search popup menu. */
	public void setSearchPopupButtonEnabled(boolean b) {
		popupButton.setEnabled(b);
		popupButton.setIcon(UIManager.getIcon(b ? "SearchField.popupIcon" : "SearchField.icon"));
		popupButton.setRolloverIcon(b ? UIManager.getIcon("SearchField.popupRolloverIcon") : null);
	}

	private void fireSearch(Initiator initiator, int modifiers) {
		if (searchAction != null && searchAction.isEnabled())
			searchAction.actionPerformed(new SearchActionEvent(this, ActionEvent.ACTION_PERFORMED, getText(), System.currentTimeMillis(), modifiers, initiator));
	}
}
