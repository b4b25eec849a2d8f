package de.javasoft.mockup.paint;

import static org.junit.Assert.*;

import de.javasoft.swing.JYTabbedPane;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The paint app's tab row: the Add Tab button at its start and the maximize button at its end. */
public class PaintTabAreaTest {

	private static SyntheticaPaintMockup app;

	@BeforeClass
	public static void start() throws Exception {
		// MouseEvent's first use takes the toolkit lock: not on the event thread while a window shows
		Class.forName(MouseEvent.class.getName());
		SyntheticaPaintMockup.main(new String[0]);
		waitFor(() -> SyntheticaPaintMockup.getInstance() != null && SyntheticaPaintMockup.getInstance().isShowing());
		app = SyntheticaPaintMockup.getInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		edt(() -> app.dispose());
	}

	@Test
	public void tabAreaButtonsShowBesideTheTabsAndTakeClicks() throws Exception {
		JYTabbedPane tabs = (JYTabbedPane) SyntheticaPaintMockup.getTabbedPane();
		int[] n = new int[1];
		edt(() -> {
			n[0] = tabs.getTabCount();
			Rectangle first = tabs.getBoundsAt(0), last = tabs.getBoundsAt(n[0] - 1);
			Rectangle content = tabs.getSelectedComponent().getBounds();
			JButton add = click(tabs, 2, first.y + first.height / 2);
			assertEquals("Add Tab", add.getToolTipText());
			JButton max = click(tabs, tabs.getWidth() - 4, last.y + last.height / 2);
			assertEquals("Maximize", max.getToolTipText());
			// both sit in the tab row, above the page and clear of the tabs
			for (JButton b : new JButton[] { add, max }) {
				Rectangle r = SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), tabs);
				assertTrue(b.isShowing() && r.y + r.height <= content.y);
				assertFalse(r.intersects(first) || r.intersects(last));
			}
		});
		edt(() -> {
			assertEquals(n[0] + 1, tabs.getTabCount());
			assertEquals(n[0], tabs.getSelectedIndex());
			assertTrue(DockingManager.isMaximized(DockingManager.getDockable(ViewFactory.MAIN_VIEW)));
			DockingManager.setMaximized(DockingManager.getDockable(ViewFactory.MAIN_VIEW), false);
			tabs.remove(n[0]);
		});
	}

	/** Presses and releases the mouse at x, y of the tabbed pane on the button found there. */
	private static JButton click(Component root, int x, int y) {
		Component c = SwingUtilities.getDeepestComponentAt(root, x, y);
		assertTrue("no button at " + x + "," + y + ": " + c, c instanceof JButton);
		Point p = SwingUtilities.convertPoint(root, x, y, c);
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
		return (JButton) c;
	}

	private static void edt(Runnable r) throws Exception {
		try {
			EventQueue.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue("timed out", condition.getAsBoolean());
	}
}
