package de.javasoft.mockup.tunes;

import static de.javasoft.mockup.tunes.Edt.call;
import static org.junit.Assert.*;

import de.javasoft.mockup.tunes.components.TunesSearchField;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYPopupMenu;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jdesktop.swingx.JXStatusBar;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tunesstore.StoreServer;

/** Enter in the tunes search field searches; its popup button shows the history and searches nothing. */
public class TunesSearchFieldTest {

	private static StoreServer store;
	private SyntheticaTunesMockup frame;
	private TunesSearchField field;
	private final List<String> states = new ArrayList<String>();

	@BeforeClass
	public static void startStore() throws Exception {
		// MouseEvent's first use takes the toolkit lock: not on the event thread while a window shows
		Class.forName(MouseEvent.class.getName());
		store = new StoreServer(0);
		System.setProperty("tunes.store.url", store.getSearchUrl());
	}

	@AfterClass
	public static void stopStore() {
		store.stop();
		System.clearProperty("tunes.store.url");
	}

	@Before
	public void newFrame() throws Exception {
		TunesConfig.getInstance().setVisibleSearchHistoryItems(3);
		TunesConfig.getInstance().setMaxSearchHistoryItems(4);
		frame = call(() -> new SyntheticaTunesMockup());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		field = (TunesSearchField)SyntheticaLookAndFeel.findComponent("TunesSearchField", SyntheticaTunesMockup.getToolBar());
		// the load state label goes to "Loading..." and back to "Ready" for each search
		JLabel loadState = SyntheticaLookAndFeel.findComponent(JLabel.class, SyntheticaLookAndFeel.findComponent(JXStatusBar.class, frame));
		loadState.addPropertyChangeListener("text", e -> states.add((String)e.getNewValue()));
	}

	@After
	public void dispose() throws Exception {
		call(() -> { field.getSearchPopupMenu().setVisible(false); frame.dispose(); return null; });
	}

	@Test
	public void enterSearchesAndThePopupButtonShowsTheHistory() throws Exception {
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
		assertEquals(List.of("e", "d", "c", "b"), call(() -> history()));

		int n = states.size();
		JYPopupMenu popup = (JYPopupMenu)field.getSearchPopupMenu();
		call(() -> {
			JButton button = SyntheticaLookAndFeel.findComponent(JButton.class, field);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		Edt.waitFor(() -> popup.isShowing());
		call(() -> {
			// three of the four entries show at once, the scroll bar reaches the fourth
			JScrollPane scroller = SyntheticaLookAndFeel.findComponent(JScrollPane.class, popup);
			JViewport viewport = scroller.getViewport();
			assertEquals(List.of("e", "d", "c"), shown(viewport));
			assertTrue(scroller.getVerticalScrollBar().isShowing());
			scroller.getVerticalScrollBar().setValue(scroller.getVerticalScrollBar().getMaximum());
			assertEquals(List.of("d", "c", "b"), shown(viewport));
			return null;
		});
		Thread.sleep(300);
		assertEquals(n, call(() -> states.size()).intValue());
		assertEquals(List.of("e", "d", "c", "b"), call(() -> history()));
	}

	private List<String> history() {
		List<String> l = new ArrayList<String>();
		for (Component c : ((JYPopupMenu)field.getSearchPopupMenu()).getMenuElementPanel().getComponents())
			l.add(((JMenuItem)c).getText());
		return l;
	}

	/** The items wholly inside the viewport. */
	private static List<String> shown(JViewport viewport) {
		List<String> l = new ArrayList<String>();
		Rectangle view = viewport.getViewRect();
		for (Component c : ((java.awt.Container)viewport.getView()).getComponents())
			if (view.contains(c.getBounds()))
				l.add(((JMenuItem)c).getText());
		return l;
	}
}
