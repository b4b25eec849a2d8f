/*
 * Drives the tunes app end to end against a StoreServer bound to a free loopback port, whose
 * search URL reaches the app through the tunes.store.url system property. main starts the app once
 * for the whole class. Each test then builds a new frame, looks up the search field in the tool
 * bar, and counts how often the frame's load-state label turns to "Ready". Searches are started by
 * posting action events or by Robot mouse and key input. The test waits for that counter to grow,
 * then reads the table, the history popup's items or the status labels through small helpers.
 * TunesConfig limits are reset before each test because several tests change them.
 */
package de.javasoft.mockup.tunes;

import static org.junit.Assert.*;

import de.javasoft.mockup.tunes.components.TunesSearchField;
import de.javasoft.mockup.tunes.renderer.LogoRenderer;
import de.javasoft.mockup.tunes.renderer.RatingRenderer;
import de.javasoft.mockup.tunes.renderer.TrackTimeRenderer;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;
import de.javasoft.swing.JYPopupMenu;
import de.javasoft.swing.JYSearchField;
import de.javasoft.swing.JYTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tunesstore.StoreServer;

/** The tunes app's jobs against the store stand-in on a free loopback port. */
public class SyntheticaTunesMockupTest {

	/**
	 * Shared by all tests; its search URL is set before main runs and restored after the test that
	 * points elsewhere.
	 */
	private static StoreServer store;
	/**
	 * The window main opened; start checks it and the class teardown disposes it.
	 */
	private static SyntheticaTunesMockup started;
	private SyntheticaTunesMockup frame;
	private TunesSearchField field;
	/**
	 * Each test reads it before an action and waits for it to exceed that value, so the wait ends
	 * on a "Ready" that came after the action.
	 */
	private final AtomicInteger ready = new AtomicInteger();

	@BeforeClass
	public static void startStoreAndApp() throws Exception {
		// Port 0 lets the system pick a free port; getSearchUrl then reports the real one.
		store = new StoreServer(0);
		System.setProperty("tunes.store.url", store.getSearchUrl());
		SyntheticaTunesMockup.main(new String[0]);
		// The app may show its window later than main returns, so the check polls on the event
		// thread until the instance is showing.
		Edt.waitFor(() -> SyntheticaTunesMockup.getInstance() != null && SyntheticaTunesMockup.getInstance().isShowing());
		started = SyntheticaTunesMockup.getInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		Edt.call(() -> { started.dispose(); return null; });
		store.stop();
		System.clearProperty("tunes.store.url");
	}

	@Before
	public void newFrame() throws Exception {
		// One test lowers the result limit to 2 and another sets 100, 5 and 3. Each test therefore
		// starts again from 50 results, 10 visible and 20 kept history items.
		TunesConfig c = TunesConfig.getInstance();
		c.setMaxSearchResults(50);
		c.setVisibleSearchHistoryItems(10);
		c.setMaxSearchHistoryItems(20);
		frame = Edt.call(() -> new SyntheticaTunesMockup());
		// Found by component name in the tool bar that getToolBar returns, not inside this frame.
		field = (TunesSearchField)SyntheticaLookAndFeel.findComponent("TunesSearchField", SyntheticaTunesMockup.getToolBar());
		// each search ends with the load state going back to "Ready"
		label(frame, 0).addPropertyChangeListener("text", e -> { if ("Ready".equals(e.getNewValue())) ready.incrementAndGet(); });
	}

	@After
	public void dispose() throws Exception {
		Edt.call(() -> { frame.dispose(); return null; });
	}

	@Test
	public void start() throws Exception {
		// Startup state: look and feel, exit on close, logo renderer, table model and column
		// renderers, both row buttons disabled, hidden tree root and a "Ready" status.
		assertTrue(UIManager.getLookAndFeel() instanceof SyntheticaStandardLookAndFeel);
		assertEquals(JFrame.EXIT_ON_CLOSE, started.getDefaultCloseOperation());
		assertTrue(started.getRootPane().getClientProperty("Synthetica.logoRenderer") instanceof LogoRenderer);
		JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, started);
		assertTrue(table.getModel() instanceof TunesTableModel);
		assertTrue(table.getColumnModel().getColumn(TunesTableModel.TRACK_TIME_COLUMN).getCellRenderer() instanceof TrackTimeRenderer);
		assertTrue(table.getColumnModel().getColumn(TunesTableModel.RATING_COLUMN).getCellRenderer() instanceof RatingRenderer);
		assertFalse(SyntheticaLookAndFeel.findComponent("PreviewDownloadButton", started).isEnabled());
		assertFalse(SyntheticaLookAndFeel.findComponent("StoreButton", started).isEnabled());
		JTree tree = SyntheticaLookAndFeel.findComponent(JTree.class, started);
		assertFalse(tree.isRootVisible());
		// Row 0 is the first child because the root is hidden.
		assertEquals("LIBRARY", item(tree, 0).getName());
		assertNotNull(treeRow(tree, "Jazz"));
		assertEquals("Ready", label(started, 0).getText());
	}

	@Test
	public void searchFillsTheTable() throws Exception {
		List<String> states = new ArrayList<String>();
		// A second listener on the load-state label records every text it takes, in order.
		label(frame, 0).addPropertyChangeListener("text", e -> states.add((String)e.getNewValue()));
		search("jazz");
		// five music entries hold "jazz"; the film with it in its name is not music
		assertEquals(5, rows());
		assertEquals("5", label(frame, 2).getText());
		assertEquals(List.of("Loading...", "Ready"), states);
		// Accepts a dot or a comma before the two decimals.
		assertTrue(label(frame, 4).getText().matches("Data access time: \\d+[.,]\\d\\d seconds"));
		assertEquals(List.of("jazz"), history());
		assertEquals("Ready", label(frame, 0).getText());

		TunesConfig.getInstance().setMaxSearchResults(2);
		search("jazz");
		assertEquals(2, rows());
		// Searching for "jazz" again adds no second history entry, though the limit now cuts the
		// table to two rows.
		assertEquals(List.of("jazz"), history());

		// An empty search empties the table and the row count but leaves the history unchanged.
		search("");
		assertEquals(0, rows());
		assertEquals("0", label(frame, 2).getText());
		assertEquals(List.of("jazz"), history());
	}

	@Test
	public void unreachableStoreShowsTheDetailsDialog() throws Exception {
		int port;
		// Binding to port 0 and closing at once yields a port with nothing listening, so the
		// connection fails.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The property is set after startup and still takes effect, so the app reads it at each
		// search.
		System.setProperty("tunes.store.url", "http://127.0.0.1:" + port + "/search");
		try {
			search("jazz");
			Window d = Edt.dialog();
			JXErrorPane pane = SyntheticaLookAndFeel.findComponent(JXErrorPane.class, d);
			assertEquals("Error on accessing data - please retry later again!", pane.getErrorInfo().getBasicErrorMessage());
			Edt.call(() -> { d.dispose(); return null; });
			// The failed search leaves the table empty.
			assertEquals(0, rows());
		} finally {
			// Restored in finally so later tests search the running server again.
			System.setProperty("tunes.store.url", store.getSearchUrl());
		}
	}

	@Test
	public void musicSearchTreeItemRunsItsSearch() throws Exception {
		JTree tree = SyntheticaLookAndFeel.findComponent(JTree.class, frame);
		// the lookups the tree and the preferences dialog make find the tool bar's field
		assertSame(field, SyntheticaLookAndFeel.findComponent(JYSearchField.class, SyntheticaTunesMockup.getToolBar()));
		// Selecting the "Music" row leaves the field empty.
		Edt.call(() -> { tree.setSelectionRow(treeRow(tree, "Music")); return null; });
		assertEquals("", field.getText());
		int n = ready.get();
		// Selecting a genre row copies its name into the field and runs that search; the test
		// waits for the "Ready" that ends it.
		Edt.call(() -> { tree.setSelectionRow(treeRow(tree, "Rock")); return null; });
		Edt.waitFor(() -> ready.get() > n);
		assertEquals("Rock", field.getText());
		assertEquals(4, rows());
		assertEquals(List.of("Rock"), history());
	}

	@Test
	public void historyItemReplaysItsSearch() throws Exception {
		Robot robot = new Robot();
		// Leaves 30 ms between generated events.
		robot.setAutoDelay(30);
		// Enter in the field runs its search
		Point f = Edt.call(() -> field.getLocationOnScreen());
		robot.mouseMove(f.x + field.getWidth() - 10, f.y + field.getHeight() / 2);
		press(robot, InputEvent.BUTTON1_DOWN_MASK, 0);
		// Enter only reaches the field once it owns the focus.
		Edt.waitFor(() -> field.isFocusOwner());
		Edt.call(() -> { field.setText("blues"); return null; });
		int k = ready.get();
		press(robot, 0, KeyEvent.VK_ENTER);
		Edt.waitFor(() -> ready.get() > k);
		search("piano");
		search("rock");
		// The history lists the newest search first.
		assertEquals(List.of("rock", "piano", "blues"), history());
		// the pointer onto an item highlights it and keeps the popup open; a click runs its search
		openHistory(robot);
		JMenuItem blues = historyItem("blues");
		Point p = Edt.call(() -> blues.getLocationOnScreen());
		// The pointer first stops above the item and then moves onto its middle, so it crosses the
		// item's edge.
		robot.mouseMove(p.x + 5, p.y - 10);
		robot.mouseMove(p.x + 10, p.y + blues.getHeight() / 2);
		Edt.waitFor(() -> blues.isArmed());
		assertTrue(field.getSearchPopupMenu().isShowing());
		int n = ready.get();
		press(robot, InputEvent.BUTTON1_DOWN_MASK, 0);
		Edt.waitFor(() -> ready.get() > n);
		assertEquals("blues", field.getText());
		assertEquals(4, rows());
		// The replayed item moves to the front while the others keep their order.
		assertEquals(List.of("blues", "rock", "piano"), history());
		assertFalse(field.getSearchPopupMenu().isVisible());
		// Down, Down and Enter run the second item's search
		openHistory(robot);
		int m = ready.get();
		// History is blues, rock, piano. The first Down arms blues, the second arms rock, and
		// Enter runs rock.
		for (int key : new int[] { KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER })
			press(robot, 0, key);
		Edt.waitFor(() -> ready.get() > m);
		assertEquals("rock", field.getText());
		assertEquals(List.of("rock", "blues", "piano"), history());
		// with two items shown, Down past the last shown one scrolls the highlighted item into view; Escape closes the popup
		Edt.call(() -> { ((JYPopupMenu)field.getSearchPopupMenu()).setVisibleElements(2); return null; });
		openHistory(robot);
		for (int i = 0; i < 3; i++)
			press(robot, 0, KeyEvent.VK_DOWN);
		JMenuItem piano = historyItem("piano");
		JScrollPane scroller = SyntheticaLookAndFeel.findComponent(JScrollPane.class, field.getSearchPopupMenu());
		// Both facts are read in one event-thread call, so they describe the same moment.
		assertTrue(Edt.call(() -> piano.isArmed() && scroller.getViewport().getViewRect().contains(piano.getBounds())));
		press(robot, 0, KeyEvent.VK_ESCAPE);
		Edt.waitFor(() -> !field.getSearchPopupMenu().isVisible());
	}

	@Test
	public void preferencesChangeResultsAndHistory() throws Exception {
		// Six searches stay under the 20 kept and 10 visible items, so all six rows are in view.
		for (String s : new String[] { "a", "b", "c", "d", "e", "f" })
			search(s);
		JScrollPane scroller = SyntheticaLookAndFeel.findComponent(JScrollPane.class, field.getSearchPopupMenu());
		int itemHeight = historyItem("a").getPreferredSize().height;
		// The scroller's preferred height is the item height times the number of rows in view.
		assertEquals(6 * itemHeight, scroller.getPreferredSize().height);
		AbstractButton settings = button(SyntheticaTunesMockup.getToolBar(), "Settings");
		// Posted without waiting, so Edt.dialog can find the settings dialog while it opens.
		SwingUtilities.invokeLater(() -> settings.doClick());
		Window d = Edt.dialog();
		List<JSpinner> spinners = new ArrayList<JSpinner>();
		SyntheticaLookAndFeel.findComponents(JSpinner.class, d, spinners);
		// The asserts below confirm the spinner order: maximum results, visible history items,
		// kept history items. TunesConfig changes as the spinners change, before OK is pressed.
		Edt.call(() -> { spinners.get(0).setValue(100); spinners.get(1).setValue(5); spinners.get(2).setValue(3); return null; });
		TunesConfig c = TunesConfig.getInstance();
		assertEquals(100, c.getMaxSearchResults());
		assertEquals(5, c.getVisibleSearchHistoryItems());
		assertEquals(3, c.getMaxSearchHistoryItems());
		// the popup shows five history items at once now
		assertEquals(5 * itemHeight, scroller.getPreferredSize().height);
		Edt.call(() -> { button(d, "OK").doClick(); return null; });
		assertFalse(d.isDisplayable());
		search("g");
		// With at most 3 kept, the search for "g" leaves only g, f and e.
		assertEquals(List.of("g", "f", "e"), history());
	}

	@Test
	public void downloadAndWebStoreBrowseTheSelectedRow() throws Exception {
		// a machine that could really browse is left alone
		Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		List<String> handed = new ArrayList<String>();
		// Records every string the app asks the model for, so the test sees which URLs the buttons
		// used.
		TunesTableModel spy = new TunesTableModel() {
			@Override
			public String getString(String key, int row) {
				String s = super.getString(key, row);
				handed.add(s);
				return s;
			}
		};
		// Loads the same entries a "jazz" search with limit 50 would show, straight from the
		// server.
		spy.setJSONData(store.find("jazz", "music", 50));
		JYTable table = SyntheticaTunesMockup.getTable();
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String[] expected = Edt.call(() -> {
			table.setModel(spy);
			// Sorting column 0 descending makes "Smoke Rings" the top row. convertRowIndexToModel
			// maps that view row to the model row that holds its URLs.
			table.setSortOrder(0, SortOrder.DESCENDING);
			table.setRowSelectionInterval(0, 0);
			int row = table.convertRowIndexToModel(0);
			return new String[] { (String)table.getValueAt(0, 0), spy.getString("previewUrl", row), spy.getString("itemLinkUrl", row) };
		});
		// Clears the reads made while computing the expected values, so only the buttons' reads
		// remain.
		handed.clear();
		assertEquals("Smoke Rings", expected[0]);
		AbstractButton download = (AbstractButton)SyntheticaLookAndFeel.findComponent("PreviewDownloadButton", frame);
		AbstractButton webStore = (AbstractButton)SyntheticaLookAndFeel.findComponent("StoreButton", frame);
		assertTrue(download.isEnabled() && webStore.isEnabled());
		// stderr is swapped for an autoflushing capture stream and restored in finally, even if a
		// click throws.
		System.setErr(new PrintStream(out, true));
		try {
			Edt.call(() -> { download.doClick(); webStore.doClick(); return null; });
		} finally {
			System.setErr(err);
		}
		// Download read previewUrl and the web store read itemLinkUrl, once each, in click order.
		assertEquals(List.of(expected[1], expected[2]), handed);
		assertTrue(expected[1].matches("http://127.0.0.1:\\d+/preview/2.m4a"));
		// both reached the desktop browser, which can't browse here
		assertEquals(2, out.toString().split("The BROWSE action is not supported", -1).length - 1);
		Edt.call(() -> { table.clearSelection(); return null; });
		// With no row selected, both buttons are disabled again.
		assertFalse(download.isEnabled() || webStore.isEnabled());
	}

	@Test
	public void aboutShowsVersionAndLookAndFeel() throws Exception {
		SwingUtilities.invokeLater(() -> button(SyntheticaTunesMockup.getToolBar(), "Help").doClick());
		Window d = Edt.dialog();
		String text = Edt.call(() -> SyntheticaLookAndFeel.findComponent(JEditorPane.class, d).getText());
		Edt.call(() -> { d.dispose(); return null; });
		assertTrue(text, text.contains("Version 1.0.0") && text.contains("Standard 1.0.0"));
		// No "{" survives, so every placeholder in the about text was filled in.
		assertFalse(text, text.contains("{"));
	}

	@Test
	public void fileMenuOpenSaveAsPrintExit() throws Exception {
		// Items 0 and 2 of the first menu must open an open chooser and a save chooser.
		for (int i : new int[] { 0, 2 }) {
			JMenuItem mi = frame.getJMenuBar().getMenu(0).getItem(i);
			SwingUtilities.invokeLater(() -> mi.doClick());
			Window d = Edt.dialog();
			JFileChooser fc = SyntheticaLookAndFeel.findComponent(JFileChooser.class, d);
			assertEquals(i == 0 ? JFileChooser.OPEN_DIALOG : JFileChooser.SAVE_DIALOG, fc.getDialogType());
			Edt.call(() -> { fc.cancelSelection(); return null; });
			// Waits until the cancelled chooser is gone before the next click, so Edt.dialog
			// cannot return it again.
			Edt.waitFor(() -> !d.isShowing());
		}
		JMenuItem print = button(frame.getJMenuBar().getMenu(0).getPopupMenu(), "Print...");
		SwingUtilities.invokeLater(() -> print.doClick());
		// the print dialog, or the message that there is no printer
		Window d = Edt.dialog();
		Edt.call(() -> { d.dispose(); return null; });

		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		// EXIT_ON_CLOSE would end the test run's VM through System.exit; DISPOSE_ON_CLOSE only
		// disposes the frame.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Edt.call(() -> { button(frame.getJMenuBar().getMenu(0).getPopupMenu(), "Exit").doClick(); return null; });
		assertFalse(frame.isDisplayable());
	}

	// helpers ---------------------------------------------------------------------------------

	private void search(String text) throws Exception {
		// The counter is read before the search starts, so the wait cannot end on an earlier
		// "Ready".
		int n = ready.get();
		Edt.call(() -> {
			field.setText(text);
			// what Enter in the focused field runs
			field.postActionEvent();
			return null;
		});
		Edt.waitFor(() -> ready.get() > n);
		// The event queue runs tasks in order, so this empty call returns only after events queued
		// before it were handled.
		Edt.call(() -> null);
	}

	private int rows() throws Exception {
		return Edt.call(() -> SyntheticaTunesMockup.getTable().getRowCount());
	}

	private List<String> history() throws Exception {
		return Edt.call(() -> {
			List<String> l = new ArrayList<String>();
			// The items come from the popup's menu element panel, top to bottom, each one a
			// JMenuItem.
			for (Component c : ((JYPopupMenu)field.getSearchPopupMenu()).getMenuElementPanel().getComponents())
				l.add(((JMenuItem)c).getText());
			return l;
		});
	}

	/** Clicks the search field's popup button, which shows the history and searches nothing. */
	private void openHistory(Robot robot) throws Exception {
		// Compared again after opening, to prove the click on the popup button started no search.
		int n = ready.get();
		Point p = Edt.call(() -> {
			JButton b = SyntheticaLookAndFeel.findComponent(JButton.class, field);
			Point s = b.getLocationOnScreen();
			return new Point(s.x + b.getWidth() / 2, s.y + b.getHeight() / 2);
		});
		robot.mouseMove(p.x, p.y);
		press(robot, InputEvent.BUTTON1_DOWN_MASK, 0);
		Edt.waitFor(() -> field.getSearchPopupMenu().isShowing());
		// Gives a search that the click might have started time to change the counter before the
		// check.
		Thread.sleep(300);
		assertEquals(n, ready.get());
	}

	/** Holds the mouse button or the key as long as a person does, then lets the events through. */
	private static void press(Robot robot, int button, int key) throws Exception {
		// A nonzero button means a mouse press; otherwise key is pressed.
		if (button != 0)
			robot.mousePress(button);
		else
			robot.keyPress(key);
		robot.delay(150);
		if (button != 0)
			robot.mouseRelease(button);
		else
			robot.keyRelease(key);
		// waitForIdle waits for the native events to be delivered. The empty call then waits until
		// Swing has handled them.
		robot.waitForIdle();
		Edt.call(() -> null);
	}

	private JMenuItem historyItem(String text) {
		return button(((JYPopupMenu)field.getSearchPopupMenu()).getMenuElementPanel(), text);
	}

	/** The status bar's labels: 0 load state, 2 row count, 4 message. */
	private static JLabel label(JFrame f, int i) {
		List<JLabel> labels = new ArrayList<JLabel>();
		// The labels are taken from the frame's JXStatusBar in findComponents' order.
		SyntheticaLookAndFeel.findComponents(JLabel.class, SyntheticaLookAndFeel.findComponent(org.jdesktop.swingx.JXStatusBar.class, f), labels);
		return labels.get(i);
	}

	@SuppressWarnings("unchecked")
	private static <T extends AbstractButton> T button(Container root, String text) {
		List<AbstractButton> l = new ArrayList<AbstractButton>();
		SyntheticaLookAndFeel.findComponents(AbstractButton.class, root, l);
		for (AbstractButton b : l)
			if (text.equals(b.getText()))
				return (T)b;
		throw new AssertionError("no button " + text);
	}

	private static TunesItem item(JTree tree, int row) {
		// Each tree node carries a TunesItem as its user object.
		return (TunesItem)((DefaultMutableTreeNode)tree.getPathForRow(row).getLastPathComponent()).getUserObject();
	}

	/**
	 * Scans only the rows the tree currently shows, so items under a collapsed node are not found.
	 */
	private static int treeRow(JTree tree, String name) {
		for (int i = 0; i < tree.getRowCount(); i++)
			if (item(tree, i).getName().equals(name))
				return i;
		throw new AssertionError("no tree row " + name);
	}
}
