package test.jydocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static test.jydocking.DockingProgramsTest.assertAbove;
import static test.jydocking.DockingProgramsTest.assertLeft;
import static test.jydocking.DockingProgramsTest.at;
import static test.jydocking.DockingProgramsTest.onEdt;
import static test.jydocking.DockingProgramsTest.view;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IPerspectiveManager;
import de.javasoft.swing.jydocking.Perspective;
import de.javasoft.swing.jydocking.PerspectiveManager;
import de.javasoft.swing.plaf.jydocking.DefaultFloatAction;
import de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction;
import de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the programs' jobs rest on: regions and ratio, tabs, minimize, maximize, float, store and restore. */
public class DockingRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private JFrame frame;
	private JYDockingPort port;

	@After
	public void reset() throws Exception {
		new DockingProgramsTest().reset();
	}

	private JYDockingView[] frame(String... ids) throws Exception {
		return onEdt(() -> {
			frame = new JFrame();
			port = new JYDockingPort();
			frame.add(port);
			frame.setSize(1000, 800);
			JYDockingView[] v = new JYDockingView[ids.length];
			for (int i = 0; i < ids.length; i++) {
				v[i] = new JYDockingView(ids[i], ids[i] + " title", ids[i] + " tab");
				v[i].addAction(new DefaultMinimizeAction(v[i]));
				v[i].addAction(new DefaultMaximizeAction(v[i]));
				v[i].addAction(new DefaultFloatAction(v[i]));
			}
			port.dock(v[0]);
			frame.setVisible(true);
			return v;
		});
	}

	private static void run(Runnable r) throws Exception {
		onEdt(() -> {
			r.run();
			return null;
		});
	}

	/** The paint app's docking: main area the largest, layers below it, colours at its right, explorer minimized to the left edge. */
	@Test
	public void paintLayoutRegionsAndRatio() throws Exception {
		JYDockingView[] v = frame("main", "layer", "color", "explorer");
		run(() -> {
			v[0].dock(v[1], "SOUTH", 0.76f);
			v[0].dock(v[2], "EAST", 0.72f);
			v[0].dock(v[3], "WEST", 0.5f);
			DockingManager.setMinimized(v[3], true, 2);
		});
		Rectangle main = at("main"), layer = at("layer"), color = at("color");
		assertEquals(0.76, (main.height + 3) / (double) port.getHeight(), 0.02);
		assertEquals(0.72, (main.width + 3) / (double) (main.width + color.width + 6), 0.02);
		assertTrue(main.width * main.height > color.width * color.height && main.height > layer.height);
		assertAbove("main", "layer");
		assertLeft("main", "color");
		assertFalse(v[3].isShowing());
		Component button = ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.WEST);
		assertNotNull(SyntheticaLookAndFeel.findComponent("explorer", button));
		run(() -> DockingManager.setMinimized(v[3], false));
		assertLeft("explorer", "main");
		assertEquals(at("main").width, at("explorer").width, 8);
	}

	@Test
	public void centerDocksInTabsUnlessRefused() throws Exception {
		JYDockingView[] v = frame("a", "b", "c", "d");
		run(() -> {
			assertTrue(port.dock(v[1]));
			v[0].setTerritoryBlocked("CENTER", true);
			assertFalse(v[0].dock(v[2], "CENTER", 1f));
			v[1].setDockableAcceptor((d, region) -> !"EAST".equals(region));
			assertFalse(v[1].dock(v[2], "EAST", 0.5f));
			assertTrue(v[1].dock(v[2], "CENTER", 1f));
			assertTrue(v[0].dock(v[3], "EAST", 0.5f));
		});
		JTabbedPane tabs = (JTabbedPane) v[0].getParent();
		assertEquals(3, tabs.getTabCount());
		assertEquals("c tab", tabs.getTitleAt(2));
		assertSame(tabs, v[2].getParent());
		assertFalse(v[3].getParent() instanceof JTabbedPane);
	}

	/** Minimized views wait on an edge and come back where they were: a above, b and c side by side below. */
	@Test
	public void minimizeAndRestoreKeepThePlace() throws Exception {
		JYDockingView[] v = frame("b", "a", "c");
		run(() -> {
			v[0].dock(v[1], "NORTH", 0.3f);
			v[0].dock(v[2], "EAST", 0.6f);
			DockingManager.setMinimized(v[1], true);
		});
		assertNotNull(SyntheticaLookAndFeel.findComponent("a", ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.NORTH)));
		assertEquals(port.getHeight() - 10, at("b").height, 30);
		DockingProgramsTest.click(frame, "a");
		assertAbove("a", "b");
		assertAbove("a", "c");
		assertLeft("b", "c");
		DockingProgramsTest.click(v[2].getTitlebar(), "Minimize");
		assertNotNull(SyntheticaLookAndFeel.findComponent("c", ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.EAST)));
		run(() -> DockingManager.setMinimized(v[2], false));
		assertLeft("b", "c");
		assertAbove("a", "c");
	}

	@Test
	public void maximizedViewFillsPortUntilRestored() throws Exception {
		JYDockingView[] v = frame("a", "b", "c");
		run(() -> {
			v[0].dock(v[1], "CENTER", 1f);
			v[0].dock(v[2], "SOUTH", 0.5f);
		});
		DockingProgramsTest.click(v[1].getTitlebar(), "Maximize");
		assertTrue(DockingManager.isMaximized(v[1]));
		assertEquals(port.getSize(), v[1].getSize());
		assertFalse(v[2].isShowing());
		DockingProgramsTest.click(v[1].getTitlebar(), "Maximize");
		JTabbedPane tabs = (JTabbedPane) v[1].getParent();
		assertEquals("b tab", tabs.getTitleAt(1));
		assertAbove("b", "c");
	}

	@Test
	public void floatMovesViewToItsWindowAndBack() throws Exception {
		JYDockingView[] v = frame("a", "b");
		run(() -> v[0].dock(v[1], "WEST", 0.4f));
		DockingProgramsTest.click(v[1].getTitlebar(), "Float");
		assertTrue(v[1].getDockingPort() != null); // floating not enabled
		DockingManager.setFloatingEnabled(true);
		DockingProgramsTest.click(v[1].getTitlebar(), "Float");
		Window w = SwingUtilities.getWindowAncestor(v[1]);
		assertTrue(w instanceof JDialog && w.isShowing());
		run(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertFalse(w.isDisplayable());
		assertLeft("b", "a");
		DockingProgramsTest.click(v[1].getTitlebar(), "Float");
		run(() -> v[0].dock(v[1], "SOUTH", 0.5f));
		assertAbove("a", "b");
		assertFalse(SwingUtilities.getWindowAncestor(v[1]) instanceof JDialog);
	}

	/** Stored perspectives, minimized and floating views included, come back after the docking state is cleared. */
	@Test
	public void storeAndRestoreRoundTrip() throws Exception {
		JYDockingView[] v = frame("a", "b", "c");
		IPerspectiveManager pm = DockingManager.getPerspectiveManager();
		String key = new File(tmp.getRoot(), "p.xml").getPath();
		run(() -> {
			DockingManager.setFloatingEnabled(true);
			DockingManager.setDockableFactory(id -> new JYDockingView(id, id, id + " tab"));
			pm.setFactory(id -> {
				Perspective p = new Perspective(id, id);
				p.add(v[0]);
				p.add(v[1], v[0], "EAST", 0.5f);
				p.add(v[2], v[0], "SOUTH", 0.5f);
				return p;
			});
			PerspectiveManager.loadPerspective("P", frame, true);
			DockingManager.setMinimized(v[1], true, 1);
			DockingManager.setFloating(v[2], true);
		});
		Rectangle floating = SwingUtilities.getWindowAncestor(v[2]).getBounds();
		run(() -> {
			try {
				pm.storePerspectives(frame, key);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			DockingManager.clear();
			pm.setPersistenceKey(key);
			PerspectiveManager.setRestoreFloatingOnLoad(true);
			pm.restorePerspectives(frame, true);
		});
		String xml = new String(Files.readAllBytes(new File(key).toPath()));
		assertTrue(xml, xml.contains("<minimized") && xml.contains("<floating"));
		assertTrue(view("a").isShowing());
		assertFalse(view("b").isShowing());
		assertNotNull(SyntheticaLookAndFeel.findComponent("b", ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.NORTH)));
		assertEquals(floating, SwingUtilities.getWindowAncestor(view("c")).getBounds());
		run(() -> DockingManager.setFloating(DockingManager.getDockable("c"), false));
		assertAbove("a", "c");
	}
}
