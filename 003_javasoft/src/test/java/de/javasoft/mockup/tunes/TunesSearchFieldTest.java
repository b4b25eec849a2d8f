package de.javasoft.mockup.tunes;

import static de.javasoft.mockup.tunes.Edt.call;
import static de.javasoft.plaf.synthetica.SyntheticaLookAndFeel.findComponent;
import static org.junit.Assert.*;

import de.javasoft.mockup.tunes.components.TunesSearchField;
import de.javasoft.swing.JYPopupMenu;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jdesktop.swingx.JXStatusBar;
import org.junit.Test;

import tunesstore.StoreServer;

/** Enter in the tunes search field searches; its popup button shows the history and searches nothing. */
public class TunesSearchFieldTest {

	@Test
	public void enterSearchesAndThePopupButtonShowsTheHistory() throws Exception {
		StoreServer store = new StoreServer(0);
		System.setProperty("tunes.store.url", store.getSearchUrl());
		TunesConfig.getInstance().setVisibleSearchHistoryItems(3);
		TunesConfig.getInstance().setMaxSearchHistoryItems(4);
		JFrame frame = call(() -> new SyntheticaTunesMockup());
		TunesSearchField field = (TunesSearchField)findComponent("TunesSearchField", SyntheticaTunesMockup.getToolBar());
		JYPopupMenu popup = (JYPopupMenu)field.getSearchPopupMenu();
		// the load state label goes to "Loading..." and back to "Ready" for each search
		List<String> states = new ArrayList<String>();
		findComponent(JLabel.class, findComponent(JXStatusBar.class, frame)).addPropertyChangeListener("text", e -> states.add((String)e.getNewValue()));
		try {
			call(() -> field.requestFocusInWindow());
			Edt.waitFor(() -> field.isFocusOwner());
			for (String term : new String[] { "a", "b", "c", "d", "e" }) {
				int n = states.size();
				call(() -> {
					field.setText(term);
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
					return null;
				});
				Edt.waitFor(() -> states.size() == n + 2);
				assertEquals(List.of("Loading...", "Ready"), states.subList(n, n + 2));
			}
			// the newest first, at most four kept
			assertEquals(List.of("e", "d", "c", "b"), call(() -> shown(popup, null)));
			int n = states.size();
			call(() -> { Edt.click(findComponent(JButton.class, field), 3, 3); return null; });
			Edt.waitFor(() -> popup.isShowing());
			call(() -> {
				// three of the four show at once, the scroll bar reaches the fourth
				JScrollPane scroller = findComponent(JScrollPane.class, popup);
				assertEquals(List.of("e", "d", "c"), shown(popup, scroller.getViewport()));
				scroller.getVerticalScrollBar().setValue(scroller.getVerticalScrollBar().getMaximum());
				assertEquals(List.of("d", "c", "b"), shown(popup, scroller.getViewport()));
				return null;
			});
			Thread.sleep(300);
			assertEquals(n, call(() -> states.size()).intValue());
			assertEquals(4, call(() -> shown(popup, null)).size());
		} finally {
			call(() -> { popup.setVisible(false); frame.dispose(); return null; });
			store.stop();
			System.clearProperty("tunes.store.url");
		}
	}

	/** The history entries, or those wholly inside the viewport. */
	private static List<String> shown(JYPopupMenu popup, JViewport viewport) {
		List<String> l = new ArrayList<String>();
		for (Component c : popup.getMenuElementPanel().getComponents())
			if (viewport == null || viewport.getViewRect().contains(c.getBounds()))
				l.add(((JMenuItem)c).getText());
		return l;
	}
}
