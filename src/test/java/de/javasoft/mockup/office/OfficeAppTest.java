/*
 * Starts the office app once for the whole class through its main, waits until its frame shows,
 * and runs every test against that one shared frame; stop disposes it and puts back the look and
 * feel saved before start. Tests reach components by walking the tree with all and one, read
 * pixels by painting a component into an image with shot, and click menu items later on the event
 * thread so that a modal dialog cannot block the test, finding the new window with open by
 * comparing the visible windows before and after. Swing state is read through edt, and waitFor
 * polls a check on the event thread.
 */
package de.javasoft.mockup.office;

import static org.junit.Assert.*;

import de.javasoft.mockup.office.statusbar.OfficeStatusBar;
import de.javasoft.mockup.office.toolbars.PaintToolBar;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The office app's jobs, run on the frame that SyntheticaOffice.main builds. */
public class OfficeAppTest {

	/**
	 * Captured before main runs, because the first test expects main to have installed a
	 * Synthetica look and feel; stop restores this one afterwards.
	 */
	private static LookAndFeel savedLaf;
	/**
	 * The one frame every test shares, so a test that changes global state, such as the look and
	 * feel, restores it in a finally block.
	 */
	private static SyntheticaOffice frame;

	@BeforeClass
	public static void start() throws Exception {
		savedLaf = UIManager.getLookAndFeel();
		SyntheticaOffice.main(new String[0]);
		// main may return before the frame exists or is shown, so this polls getInstance until the
		// frame is showing, failing after about 10 s.
		waitFor(() -> SyntheticaOffice.getInstance() != null && SyntheticaOffice.getInstance().isShowing());
		frame = SyntheticaOffice.getInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Both steps run on the event thread: the frame is disposed first, then the saved look and
		// feel is reinstalled.
		edt(() -> { frame.dispose(); UIManager.setLookAndFeel(savedLaf); return null; });
	}

	@Test
	public void startShowsMenusToolBarsRulersTaskPaneAndStatusBar() throws Exception {
		assertEquals("de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			menus.add(frame.getJMenuBar().getMenu(i).getText());
		}
		assertEquals("[File, Edit, View, Insert, Format, Tools, Window, Help]", menus.toString());
		// one asserts that at least one match exists and returns the first match in depth-first
		// order.
		RulerPanel rulers = one(frame, RulerPanel.class);
		assertEquals(2, all(rulers, Ruler.class).size());
		JViewport viewport = rulers.getScrollPane().getViewport();
		assertTrue(viewport.getView() instanceof ContentPanel);
		// The page is larger than the viewport in both directions, which gives the scrolling test
		// room to move the view by (70, 40).
		assertTrue("the page scrolls", viewport.getViewSize().width > viewport.getWidth() && viewport.getViewSize().height > viewport.getHeight());
		SouthPanel south = one(frame, SouthPanel.class);
		assertTrue(south.getComponent(0) instanceof PaintToolBar && south.getComponent(1) instanceof OfficeStatusBar);
	}

	@Test
	public void rulersFollowScrollingAndMouseAndCornerDrag() throws Exception {
		RulerPanel panel = one(frame, RulerPanel.class);
		List<Ruler> rulers = all(panel, Ruler.class);
		// The horizontal ruler is taken to be the one that is wider than it is tall, so the order
		// of the two rulers in the container does not matter.
		Ruler h = rulers.get(0).getWidth() > rulers.get(0).getHeight() ? rulers.get(0) : rulers.get(1);
		Ruler v = h == rulers.get(0) ? rulers.get(1) : rulers.get(0);
		JViewport viewport = panel.getScrollPane().getViewport();
		BufferedImage h0 = shot(h), v0 = shot(v);
		// shot paints the component directly, so the second pair of snapshots shows the new scroll
		// position without waiting for a repaint.
		edt(() -> { viewport.setViewPosition(new Point(70, 40)); return null; });
		BufferedImage h1 = shot(h), v1 = shot(v);
		// the scale moves with the page: what stood at x+70 (y+40) now stands at x (y)
		for (int x = 0; x < h.getWidth() - 70; x++) {
			for (int y = 0; y < h.getHeight(); y++) {
				assertEquals("x " + x, h0.getRGB(x + 70, y), h1.getRGB(x, y));
			}
		}
		for (int y = 0; y < v.getHeight() - 40; y++) {
			assertEquals("y " + y, v0.getRGB(0, y + 40), v1.getRGB(0, y));
		}
		// Before scrolling, column 30 holds the dark zero tick; after the 70 px scroll it must
		// hold something else.
		assertEquals("zero at the page corner", Color.DARK_GRAY.getRGB(), h0.getRGB(30, 0));
		assertNotEquals(h0.getRGB(30, 0), h1.getRGB(30, 0));

		Point origin = viewport.getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.mouseMove(origin.x + 100, origin.y + 60);
		// The second one-pixel move makes sure a motion event reaches the panel even if the
		// pointer already stood at the first point.
		robot.mouseMove(origin.x + 101, origin.y + 61);
		// Once the panel reports the pointer at (101, 61), each ruler should have drawn a red
		// marker at that position, sampled 2 px into the ruler.
		waitFor(() -> new Point(101, 61).equals(panel.getMousePosition()));
		assertEquals(Color.RED.getRGB(), shot(h).getRGB(101, 2));
		assertEquals(Color.RED.getRGB(), shot(v).getRGB(2, 61));

		// drag from the corner button to (150, 90) in the viewport: both zeros move there
		assertNotEquals(Color.DARK_GRAY.getRGB(), shot(h).getRGB(150, 0));
		// The corner button sits at the panel's top-left, so pressing at (+5, +5) lands inside it.
		Point corner = panel.getLocationOnScreen();
		robot.mouseMove(corner.x + 5, corner.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++) {
			// Moves in 10 integer steps along the line from the press point to viewport point
			// (150, 90); step i covers i/10 of the distance, and i = 10 lands exactly on the
			// target.
			robot.mouseMove(corner.x + 5 + (origin.x + 150 - corner.x - 5) * i / 10, corner.y + 5 + (origin.y + 90 - corner.y - 5) * i / 10);
		}
		robot.waitForIdle();
		// while held, the crosshair spans the shown viewport, not the scrolled-away page origin
		Component glass = frame.getGlassPane();
		// Converts the viewport's bounds into glass-pane coordinates, so column shown.x + 150 in
		// the glass image is where the vertical crosshair line should be.
		Rectangle shown = edt(() -> SwingUtilities.convertRectangle(viewport.getParent(), viewport.getBounds(), glass));
		// The image starts black, so any pixel with nonzero RGB after the glass pane paints counts
		// as part of a line.
		BufferedImage lines = edt(() -> {
			BufferedImage image = new BufferedImage(glass.getWidth(), glass.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			glass.paint(g);
			g.dispose();
			return image;
		});
		boolean above = false, low = false;
		// Scans that column from the top down to the viewport's bottom edge. above records a line
		// pixel above the viewport, and low records one in the viewport's bottom 40 rows.
		for (int y = 0; y < shown.y + shown.height; y++) {
			boolean line = (lines.getRGB(shown.x + 150, y) & 0xffffff) != 0;
			above |= line && y < shown.y;
			low |= line && y >= shown.y + shown.height - 40;
		}
		assertFalse("line above the viewport", above);
		assertTrue("line down to the viewport's bottom", low);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// The rulers repaint after the release event is processed, so this polls until the new
		// zero tick appears at x = 150.
		waitFor(() -> shot(h).getRGB(150, 0) == Color.DARK_GRAY.getRGB());
		assertEquals("full tick at the new zero", Color.DARK_GRAY.getRGB(), shot(h).getRGB(150, 0));
		assertEquals(Color.DARK_GRAY.getRGB(), shot(v).getRGB(0, 90));
		// On the vertical ruler the new zero is at y = 90, and another dark tick must also stand
		// 50 px further down, at y = 140.
		assertEquals(Color.DARK_GRAY.getRGB(), shot(v).getRGB(0, 140));
	}

	@Test
	public void openSaveAsAndPrintShowTheirDialogs() throws Exception {
		JMenu file = frame.getJMenuBar().getMenu(0);
		// chooserOf opens the dialog, cancels it and returns the chooser; the chooser's dialog
		// type can still be read after the dialog has closed.
		assertEquals(JFileChooser.OPEN_DIALOG, chooserOf(item(file, "Open...")).getDialogType());
		assertEquals(JFileChooser.SAVE_DIALOG, chooserOf(item(file, "Save As...")).getDialogType());
		// the print dialog, or the message that there is no printer
		Window dialog = open(item(file, "Print..."));
		edt(() -> { dialog.dispose(); return null; });
	}

	@Test
	public void aboutShowsVersionAndLookAndFeel() throws Exception {
		// Menu index 7 is Help, following the menu order asserted in the first test.
		Window dialog = open(item(frame.getJMenuBar().getMenu(7), "About SyntheticaOffice"));
		String text = edt(() -> texts(dialog));
		edt(() -> { dialog.dispose(); return null; });
		assertTrue(text, text.contains("1.0.0"));
		assertTrue(text, text.contains(UIManager.getLookAndFeel().getName()));
		// Placeholders that must all have been replaced in the dialog text.
		for (String key : new String[]{"{major}", "{minor}", "{revision}", "{lafName}", "{lafVersion}", "{syntheticaVersion}", "{addonsVersion}"}) {
			assertFalse(key, text.contains(key));
		}
	}

	@Test
	public void aboutUnderAnotherLookAndFeelFillsItsFieldsWithDashes() throws Exception {
		LookAndFeel laf = UIManager.getLookAndFeel();
		// Switches to Metal before the dialog is built, so the dialog reads Metal; the finally
		// block restores the previous look and feel even when an assertion fails.
		edt(() -> { UIManager.setLookAndFeel(new javax.swing.plaf.metal.MetalLookAndFeel()); return null; });
		try {
			Window dialog = open(item(frame.getJMenuBar().getMenu(7), "About SyntheticaOffice"));
			String text = edt(() -> texts(dialog));
			edt(() -> { dialog.dispose(); return null; });
			assertTrue(text, text.contains("Look and feel: Metal ---") && text.contains("base: ---"));
		} finally {
			edt(() -> { UIManager.setLookAndFeel(laf); return null; });
		}
	}

	/**
	 * Searches depth-first, including the menu's popup, and returns the first item whose text
	 * matches exactly; if none matches, throws an AssertionError carrying the text.
	 */
	static JMenuItem item(JMenu menu, String text) {
		for (JMenuItem item : all(menu, JMenuItem.class)) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		throw new AssertionError(text);
	}

	/** Clicks the item later on the event thread and returns the window it opened. */
	static Window open(JMenuItem item) throws Exception {
		// Snapshot of the visible windows before the click, used to tell which window is new.
		List<Window> before = edt(() -> visibleWindows());
		// invokeLater, because doClick on an item that opens a modal dialog does not return until
		// the dialog closes.
		SwingUtilities.invokeLater(() -> item.doClick());
		waitFor(() -> visibleWindows().size() > before.size());
		List<Window> now = edt(() -> visibleWindows());
		// After removing the old windows, only the newly opened ones remain; if several appeared,
		// the first in getWindows order is returned.
		now.removeAll(before);
		return now.get(0);
	}

	static JFileChooser chooserOf(JMenuItem item) throws Exception {
		Window dialog = open(item);
		JFileChooser chooser = one(dialog, JFileChooser.class);
		edt(() -> { chooser.cancelSelection(); return null; });
		// Waits until the dialog is gone, so the next dialog opened does not count it.
		waitFor(() -> !dialog.isShowing());
		return chooser;
	}

	static List<Window> visibleWindows() {
		List<Window> list = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			// getWindows also lists hidden and disposed windows; isShowing filters those out.
			if (w.isShowing()) {
				list.add(w);
			}
		}
		return list;
	}

	/**
	 * Collects the text of every text component and label, one per line, in depth-first order; all
	 * other components are skipped.
	 */
	static String texts(Container root) {
		StringBuilder sb = new StringBuilder();
		for (Component c : all(root, Component.class)) {
			if (c instanceof JTextComponent) {
				sb.append(((JTextComponent) c).getText()).append('\n');
			} else if (c instanceof JLabel) {
				sb.append(((JLabel) c).getText()).append('\n');
			}
		}
		return sb.toString();
	}

	static BufferedImage shot(JComponent c) throws Exception {
		return edt(() -> {
			// Uses the component's current size, so a component that has not been laid out yet,
			// with zero width, would make the image constructor throw.
			BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			c.paint(g);
			g.dispose();
			return img;
		});
	}

	/**
	 * Runs the call directly when already on the event thread, for example inside waitFor's check,
	 * because invokeAndWait cannot be called from that thread; otherwise it waits for a
	 * FutureTask, whose get wraps a thrown exception in an ExecutionException.
	 */
	static <T> T edt(Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	interface Check {
		boolean ok() throws Exception;
	}

	static void waitFor(Check check) throws Exception {
		// Up to 100 tries, 100 ms apart, for about 10 s in total.
		for (int i = 0; i < 100; i++) {
			if (edt(() -> check.ok())) {
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out");
	}

	static <T extends Component> T one(Container root, Class<T> type) {
		List<T> found = all(root, type);
		assertFalse(type.getSimpleName(), found.isEmpty());
		return found.get(0);
	}

	/**
	 * Recursive depth-first search that lists parents before their children. A JMenu's items live
	 * in its popup menu rather than as child components, so the popup is searched as well, and
	 * nested menus are reached the same way.
	 */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		if (root instanceof JMenu) {
			found.addAll(all(((JMenu) root).getPopupMenu(), type));
		}
		return found;
	}
}
