/*
 * Builds each docking demo program on the Swing event thread as its constructor or showIt does,
 * then presses its buttons and checks where the dockables end up. DockingManager and
 * PerspectiveManager keep static state, so reset disposes every window and restores their settings
 * before and after each test. onEdt runs each step on the event thread and then lets layout
 * settle, so the geometry helpers at, assertAbove and assertLeft can compare bounds right after
 * it. Views are found by dockable ID and buttons by text, name or tool tip; files written by save
 * buttons go to a per-test temporary folder.
 */
package test.jydocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IPerspectiveManager;
import de.javasoft.swing.jydocking.PerspectiveManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import test.jydocking.interactive.MaximizePersistedFloatingDockableTest;
import test.jydocking.interactive.MinimizeOnStartupTest;
import test.jydocking.interactive.NullTabOnCenterDockingTest;
import test.jydocking.interactive.NullTabOnRestoreMinimizeTest;
import test.jydocking.memory.DockingWindowMemoryLeakTest;
import test.jydocking.memory.DynamicPersistencePerspectiveTest;
import test.jydocking.memory.SingleDockableMemoryLeakTest;

/** Each docking program built as its main builds it, driven through its own buttons. */
public class DockingProgramsTest {

	/**
	 * Dockable IDs that several of the programs register for their main, explorer and info views.
	 */
	static final String MAIN = "PersistentPerspectives.main-view", EXPLORER = "PersistentPerspectives.explorer-view",
			INFO = "PersistentPerspectives.info-view";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	@After
	public void reset() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			DockingManager.clear();
			DockingManager.setDockableFactory(null);
			DockingManager.setFloatingEnabled(false);
			PerspectiveManager.setRestoreFloatingOnLoad(false);
			DockingManager.getPerspectiveManager().setFactory(null);
			PerspectiveManager.setCurrentPerspectiveID("PerspectiveManager.DefaultPerspective", true);
			return null;
		});
	}

	static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				// An exception from the callable is wrapped so it can leave run; invokeAndWait
				// then throws InvocationTargetException on the caller, as it also does for an
				// AssertionError, so the test fails.
				throw new RuntimeException(e);
			}
		});
		// Twelve separate event-thread rounds that validate every window; between rounds, events
		// queued by layout or docking code get to run, so sizes and positions have settled before
		// the result is returned.
		for (int i = 0; i < 12; i++)
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.validate();
			});
		return r.get();
	}

	static Component view(String id) {
		// A dockable that is not a Component fails the cast.
		return (Component) DockingManager.getDockable(id);
	}

	/** The component's bounds in its window's root pane. */
	static Rectangle at(String id) {
		Component c = view(id);
		assertTrue(id + " shown", c.isShowing());
		// Converting from the parent's coordinates to the root pane's makes views in different
		// containers comparable: a view at (5, 5) in a panel placed at (100, 0) of the root pane
		// gives x 105, y 5.
		return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), SwingUtilities.getRootPane(c));
	}

	static void click(Container root, String text) throws Exception {
		onEdt(() -> {
			List<AbstractButton> l = new ArrayList<AbstractButton>();
			SyntheticaLookAndFeel.findComponents(AbstractButton.class, root, l);
			// The first match wins, in the order findComponents lists the buttons; the click runs
			// on the event thread, and layout then settles through onEdt.
			for (AbstractButton b : l)
				if (text.equals(b.getText()) || text.equals(b.getName()) || text.equals(b.getToolTipText())) {
					b.doClick();
					return null;
				}
			throw new AssertionError("no button " + text);
		});
	}

	static void assertAbove(String upper, String lower) {
		// Both views must be showing. Edges may touch: an upper view with y 0 and height 200 has
		// maxY 200 and passes against a lower view at y 200 or below, while any overlap fails.
		assertTrue(upper + " above " + lower, at(upper).getMaxY() <= at(lower).getY());
	}

	static void assertLeft(String left, String right) {
		assertTrue(left + " left of " + right, at(left).getMaxX() <= at(right).getX());
	}

	static List<String> tabTitles(Container root) {
		List<JTabbedPane> panes = new ArrayList<JTabbedPane>();
		SyntheticaLookAndFeel.findComponents(JTabbedPane.class, root, panes);
		List<String> titles = new ArrayList<String>();
		// Titles of all tabbed panes below root, pane after pane in the order found; the list is
		// empty when there are none.
		for (JTabbedPane p : panes)
			for (int i = 0; i < p.getTabCount(); i++)
				titles.add(p.getTitleAt(i));
		return titles;
	}

	@Test
	public void jyTestLaysOutByHandAndLoadsStoredXml() throws Exception {
		JYTest f = onEdt(() -> {
			JYTest t = new JYTest();
			t.showIt();
			return t;
		});
		assertLeft(JYTest.TREE_VIEW, JYTest.MAIN_VIEW);
		assertAbove(JYTest.TREE_VIEW, JYTest.PROPERTIES_VIEW);
		assertAbove(JYTest.MAIN_VIEW, JYTest.OUTPUT_VIEW);
		assertEquals("[MainTabText, InfoTabText]", tabTitles(f).toString());
		// the program's key, a relative path, under a temporary folder
		IPerspectiveManager pm = DockingManager.getPerspectiveManager();
		// The program's key is a relative path; rebasing it under the temporary folder keeps Save
		// XML out of the working directory.
		pm.setPersistenceKey(new File(tmp.getRoot(), pm.getPersistenceKey()).getPath());
		click(f, "Load XML"); // nothing stored: the layout stays
		assertAbove(JYTest.MAIN_VIEW, JYTest.OUTPUT_VIEW);

		click(f, "Save XML");
		// Save XML writes to the path the key names.
		assertTrue(new File(pm.getPersistenceKey()).isFile());
		onEdt(() -> {
			// Minimizing takes OUTPUT_VIEW out of the layout, so the following Load XML can be
			// seen to bring it back.
			DockingManager.setMinimized(DockingManager.getDockable(JYTest.OUTPUT_VIEW), true);
			return null;
		});
		assertFalse(view(JYTest.OUTPUT_VIEW).isShowing());
		click(f, "Load XML");
		assertAbove(JYTest.MAIN_VIEW, JYTest.OUTPUT_VIEW);
		assertNull(SyntheticaLookAndFeel.findComponent(JYTest.OUTPUT_VIEW, f)); // its edge button is gone
	}

	@Test
	public void minimizeOnStartupMinimizesAllThreeThenRestoresAndClears() throws Exception {
		MinimizeOnStartupTest f = onEdt(MinimizeOnStartupTest::new);
		for (String id : new String[] { MAIN, EXPLORER, INFO }) {
			// Minimized at startup: the view itself is not showing, but a component in the frame
			// named with its ID is.
			assertFalse(id, view(id).isShowing());
			assertTrue(SyntheticaLookAndFeel.findComponent(id, f).isShowing());
		}
		// Clicking that component, matched by its name, restores the view.
		click(f, EXPLORER);
		assertTrue(view(EXPLORER).isShowing());
		click(f, "Clear");
		assertTrue(DockingManager.getDockableIDs().isEmpty());
	}

	@Test
	public void restoredMinimizedViewsKeepTheirTabTexts() throws Exception {
		NullTabOnRestoreMinimizeTest f = onEdt(NullTabOnRestoreMinimizeTest::new);
		for (String id : new String[] { MAIN, EXPLORER, INFO }) // all back in the layout, maybe behind a tab
			assertTrue(id, SwingUtilities.getAncestorOfClass(JYDockingPort.class, view(id)) != null);
		List<String> titles = tabTitles(f);
		// At least one tab must exist, so the title check below cannot pass on an empty list.
		assertFalse(titles.isEmpty());
		for (String t : titles)
			assertTrue(t, t.matches("(Main|Explorer|Info)TabText"));
	}

	@Test
	public void newViewDocksInTabsBesidePerspectiveView() throws Exception {
		NullTabOnCenterDockingTest f = onEdt(NullTabOnCenterDockingTest::new);
		// NewView is placed as a tab next to MAIN, not split beside it, and its tab follows
		// MainTabText.
		assertTrue(view("NewView").getParent() instanceof JTabbedPane);
		assertEquals("[MainTabText, NewView]", tabTitles(f).toString());
		assertAbove(EXPLORER, INFO);
	}

	@Test
	public void maximizeAndPerspectiveSwitchesWithFloatingView() throws Exception {
		MaximizePersistedFloatingDockableTest f = onEdt(MaximizePersistedFloatingDockableTest::new);
		// The program starts in perspective P1, in which INFO floats in a dialog.
		assertEquals(MaximizePersistedFloatingDockableTest.P1, DockingManager.getPerspectiveManager().getCurrentPerspective().getID());
		assertTrue(SwingUtilities.getWindowAncestor(view(INFO)) instanceof JDialog);
		assertAbove(EXPLORER, MAIN);
		click(f, MaximizePersistedFloatingDockableTest.P2);
		// In P2, INFO is docked in the frame itself.
		assertSame(f, SwingUtilities.getWindowAncestor(view(INFO)));
		assertLeft(INFO, MAIN);
		assertAbove(MAIN, EXPLORER);
		click(f, MaximizePersistedFloatingDockableTest.P1);
		// Switching back to P1 floats INFO again.
		assertTrue(SwingUtilities.getWindowAncestor(view(INFO)) instanceof JDialog);
		onEdt(() -> {
			DockingManager.setMaximized(DockingManager.getDockable(EXPLORER), true);
			return null;
		});
		JYDockingPort port = SyntheticaLookAndFeel.findComponent(JYDockingPort.class, f);
		// A maximized EXPLORER fills the whole docking port and hides MAIN.
		assertEquals(port.getSize(), view(EXPLORER).getSize());
		assertFalse(view(MAIN).isShowing());
	}

	@Test
	public void dockingWindowOpensAgainAfterClosing() throws Exception {
		DockingWindowMemoryLeakTest f = onEdt(DockingWindowMemoryLeakTest::new);
		click(f, "Open Docking Window");
		Component first = view("mainViewName");
		assertLeft("explorerViewName", "mainViewName");
		assertAbove("mainViewName", "infoViewName");
		onEdt(() -> {
			// Disposing the docking window must unregister its dockables.
			SwingUtilities.getWindowAncestor(first).dispose();
			return null;
		});
		assertFalse(DockingManager.getDockableIDs().contains("mainViewName"));
		click(f, "Open Docking Window");
		// Opening it again builds a new view component instead of reusing the disposed one.
		assertNotSame(first, view("mainViewName"));
		assertTrue(view("mainViewName").isShowing());
	}

	@Test
	public void singleDockableCreateClearCycle() throws Exception {
		SingleDockableMemoryLeakTest f = onEdt(SingleDockableMemoryLeakTest::new);
		// Two rounds show that Create still works after Clear has removed the dockable and its
		// docking port.
		for (int i = 0; i < 2; i++) {
			click(f, "Create");
			assertTrue(view("MAIN_VIEW").isShowing());
			click(f, "Clear");
			assertNull(DockingManager.getDockable("MAIN_VIEW"));
			assertNull(SyntheticaLookAndFeel.findComponent(JYDockingPort.class, f));
		}
	}

	@Test
	public void dynamicPersistenceButtons() throws Exception {
		DynamicPersistencePerspectiveTest f = onEdt(DynamicPersistencePerspectiveTest::new);
		IPerspectiveManager pm = DockingManager.getPerspectiveManager();
		File key = new File(tmp.getRoot(), "dyn.xml");
		pm.setPersistenceKey(key.getPath());
		click(f, "Save");
		assertTrue(key.isFile());
		Set<String> before = DockingManager.getDockableIDs();
		click(f, "Add View");
		Set<String> ids = DockingManager.getDockableIDs();
		ids.removeAll(before);
		// The ID that was not present before Add View is the new view; next throws if no view was
		// added.
		String added = ids.iterator().next();
		// The new view is docked into MAIN's container, so they share a parent.
		assertSame(view(MAIN).getParent(), view(added).getParent());
		click(f, DynamicPersistencePerspectiveTest.P2);
		assertLeft(INFO, MAIN);
		assertAbove(MAIN, EXPLORER);
		// In P2 the added view is not shown.
		assertFalse(view(added).isShowing());
		click(f, DynamicPersistencePerspectiveTest.P1);
		assertTrue(view(added).isShowing()); // P1 as it was left
		click(f, "Load");
		assertFalse(view(added).isShowing()); // P1 as saved
		assertAbove(EXPLORER, MAIN);
		assertLeft(MAIN, INFO);
		Component main = view(MAIN);
		click(f, "Reset");
		// Reset builds a new MAIN component instead of keeping the old one.
		assertNotSame(main, view(MAIN));
		assertAbove(EXPLORER, MAIN);
		click(f, "Clear");
		// Clear leaves no dockable registered.
		assertTrue(DockingManager.getDockableIDs().isEmpty());
	}
}
