package de.javasoft.mockup.paint;

import static org.junit.Assert.*;

import de.javasoft.swing.JYTabbedPane;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The paint app's tab row: the Add Tab button at its start and the maximize button at its end. */
public class PaintTabAreaTest {

	@Test
	public void tabAreaButtonsShowBesideTheTabsAndTakeClicks() throws Exception {
		SyntheticaPaintMockup.main(new String[0]);
		for (int i = 0; i < 400 && (SyntheticaPaintMockup.getInstance() == null || !SyntheticaPaintMockup.getInstance().isShowing()); i++)
			Thread.sleep(50);
		SyntheticaPaintMockup app = SyntheticaPaintMockup.getInstance();
		EventQueue.invokeAndWait(() -> {
			JYTabbedPane tabs = (JYTabbedPane) SyntheticaPaintMockup.getTabbedPane();
			IDockable main = DockingManager.getDockable(ViewFactory.MAIN_VIEW);
			int n = tabs.getTabCount();
			Rectangle first = tabs.getBoundsAt(0), last = tabs.getBoundsAt(n - 1);
			Rectangle content = tabs.getSelectedComponent().getBounds();
			JButton add = click(tabs, 2, first.y + first.height / 2);
			JButton max = click(tabs, tabs.getWidth() - 4, last.y + last.height / 2);
			assertEquals("Add Tab", add.getToolTipText());
			assertEquals("Maximize", max.getToolTipText());
			// both sit in the tab row, above the page and clear of the tabs
			for (JButton b : new JButton[] { add, max }) {
				Rectangle r = SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), tabs);
				assertTrue(r.y + r.height <= content.y && !r.intersects(first) && !r.intersects(last));
			}
			assertEquals(n + 1, tabs.getTabCount());
			assertEquals(n, tabs.getSelectedIndex());
			assertTrue(DockingManager.isMaximized(main));
			DockingManager.setMaximized(main, false);
			app.dispose();
		});
	}

	/** Presses and releases the mouse on the button found at x, y of root. */
	private static JButton click(Component root, int x, int y) {
		Component c = SwingUtilities.getDeepestComponentAt(root, x, y);
		assertTrue("no button at " + x + "," + y + ": " + c, c instanceof JButton);
		Point p = SwingUtilities.convertPoint(root, x, y, c);
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
		return (JButton) c;
	}
}
