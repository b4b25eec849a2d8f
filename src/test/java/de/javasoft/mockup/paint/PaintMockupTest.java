/*
 * Starts the paint mockup once for the whole class through its main and checks its features on
 * that shared frame: the menus and docked views, selecting, moving and resizing layers through
 * synthetic mouse events, color filter previews, flip and rotate, tabs, the image explorer, the
 * status bar, dialogs and the color selector. Before each test, firstTab selects the first tab and
 * clears any layer selection, and tests that change images, sizes, tabs or docking put them back
 * before they end. Swing state is touched only inside edt; a button that opens a modal dialog is
 * clicked later through openDialog, and the dialog is then found by its title.
 */
package de.javasoft.mockup.paint;

import static org.junit.Assert.*;

import de.javasoft.mockup.paint.components.ColorSelector;
import de.javasoft.mockup.paint.components.ImageExplorer;
import de.javasoft.mockup.paint.components.LayerPreview;
import de.javasoft.mockup.paint.components.PaintLayer;
import de.javasoft.mockup.paint.components.PaintPanel;
import de.javasoft.mockup.paint.statusbar.MessageStatusBar;
import de.javasoft.mockup.paint.statusbar.MessageStatusBar.MessageType;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The paint app's jobs, on one frame started by its main. */
public class PaintMockupTest {

	private static SyntheticaPaintMockup app;

	@BeforeClass
	public static void start() throws Exception {
		SyntheticaPaintMockup.main(new String[0]);
		// waitFor polls on the event thread, allowing up to about 20 s for the frame to show.
		waitFor("frame", () -> SyntheticaPaintMockup.getInstance() != null && SyntheticaPaintMockup.getInstance().isShowing());
		app = SyntheticaPaintMockup.getInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Disposes rather than closes, because the frame's close operation is EXIT_ON_CLOSE, as a
		// later test asserts, which would end the JVM.
		edt(() -> app.dispose());
	}

	/** Each job starts on the first tab with nothing selected. */
	@Before
	public void firstTab() throws Exception {
		edt(() -> {
			// panel() and layer() always follow the selected tab, so an earlier test that switched
			// tabs would otherwise shift what they return.
			tabs().setSelectedIndex(0);
			PaintLayer l = panel().getSelectedLayer();
			if (l != null) l.setSelected(false);
		});
	}

	@Test
	public void startShowsMenusToolBarsViewsAndStatusBar() throws Exception {
		edt(() -> {
			JMenuBar mb = app.getJMenuBar();
			List<String> menus = new ArrayList<>();
			for (int i = 0; i < mb.getMenuCount(); i++) menus.add(mb.getMenu(i).getText());
			assertEquals(List.of("File", "Edit", "Filter", "Window", "Help"), menus);
			List<String> bars = new ArrayList<>();
			for (JToolBar b : all(app, JToolBar.class)) bars.add(b.getClass().getSimpleName());
			assertTrue(bars.toString(), bars.containsAll(List.of("AppToolBar", "SubToolBar", "PaintToolBar")));
			// DockingManager returns the dockable for each view id; here each one is a Component
			// that must be showing.
			for (String id : new String[] { ViewFactory.MAIN_VIEW, ViewFactory.COLOR_FILTER_VIEW, ViewFactory.LAYER_VIEW })
				assertTrue(id, ((Component) DockingManager.getDockable(id)).isShowing());
			// the explorer sits minimized as a button at the edge
			assertFalse(((Component) DockingManager.getDockable(ViewFactory.EXPLORER_VIEW)).isShowing());
			// named searches by component name; the minimized explorer shows up as a component
			// carrying the view id as its name.
			assertTrue(named(app, ViewFactory.EXPLORER_VIEW).isShowing());
			assertEquals(List.of("abstract.png", "Second Tab", "Highlighted Tab"), titles());
			// The first tab starts with a single layer, and the layer view holds one preview per
			// layer of the selected tab.
			assertEquals(1, panel().getComponentCount());
			assertEquals(1, previews().size());
			// The status bar is stored on the root pane as a client property, not found by walking
			// the component tree.
			assertTrue(app.getRootPane().getClientProperty("Synthetica.statusBar") instanceof MessageStatusBar);
		});
	}

	@Test
	public void layerIsSelectedMovedAndResized() throws Exception {
		edt(() -> {
			PaintLayer l = layer(0);
			Rectangle b = l.getBounds();
			// mouse sends synthetic left-button events straight to the component, so the whole
			// sequence runs synchronously inside this one edt call.
			mouse(l, MouseEvent.MOUSE_PRESSED, b.width / 2, b.height / 2);
			assertSame(l, panel().getSelectedLayer());
			// a drag from inside moves the layer and its paint object
			mouse(l, MouseEvent.MOUSE_DRAGGED, b.width / 2 + 10, b.height / 2 + 5);
			mouse(l, MouseEvent.MOUSE_RELEASED, b.width / 2 + 10, b.height / 2 + 5);
			assertEquals(new Rectangle(b.x + 10, b.y + 5, b.width, b.height), l.getBounds());
			// The paint object sits 4 px inside the layer on each side: after the layer moves by
			// (10, 5), the object is at (b.x + 14, b.y + 9), and it is 8 px narrower and 8 px
			// shorter.
			assertEquals(new Rectangle(b.x + 14, b.y + 9, b.width - 8, b.height - 8), l.getPaintObject().getBounds());
			// the lower right handle resizes, the upper left one moves the origin
			b = l.getBounds();
			// A press 2 px inside the lower-right corner hits the resize handle; dragging from (w
			// - 2, h - 2) to (w + 18, h + 8) grows the layer by (20, 10).
			mouse(l, MouseEvent.MOUSE_PRESSED, b.width - 2, b.height - 2);
			mouse(l, MouseEvent.MOUSE_DRAGGED, b.width + 18, b.height + 8);
			assertEquals(new Rectangle(b.x, b.y, b.width + 20, b.height + 10), l.getBounds());
			// The upper-left handle drag from (2, 2) to (12, 7) moves the origin by (10, 5) and
			// shrinks the size by the same amount, so the far corner stays put: width becomes
			// b.width + 20 - 10.
			mouse(l, MouseEvent.MOUSE_PRESSED, 2, 2);
			mouse(l, MouseEvent.MOUSE_DRAGGED, 12, 7);
			assertEquals(new Rectangle(b.x + 10, b.y + 5, b.width + 10, b.height + 5), l.getBounds());
			assertEquals(l.getBounds().width - 8, l.getPaintObject().getSize().width);
			// a press beside the layer deselects it
			mouse(panel(), MouseEvent.MOUSE_PRESSED, panel().getWidth() - 2, panel().getHeight() - 2);
			assertNull(panel().getSelectedLayer());
			assertFalse(l.isSelected());
		});
	}

	@Test
	public void colorFilterPreviewsAppliesAndResets() throws Exception {
		// The filter controls are the first child of the color filter view's content pane.
		Container filters = (Container) ((JYDockingView) DockingManager.getDockable(ViewFactory.COLOR_FILTER_VIEW)).getContentPane().getComponent(0);
		List<JSlider> sliders = all(filters, JSlider.class);
		// Later steps use slider 1 as brightness and slider 3 as the red channel.
		assertEquals(6, sliders.size());
		// the scale reads as factors: 100 is "1.0"
		assertEquals("1.0", ((JLabel) sliders.get(1).getLabelTable().get(100)).getText());
		edt(() -> {
			// without a selected layer every control, on both tabs, is disabled
			for (AbstractButton b : all(filters, AbstractButton.class)) assertFalse(b.getText(), b.isEnabled());
			for (JSlider s : sliders) assertFalse(s.isEnabled());
			mouse(layer(0), MouseEvent.MOUSE_PRESSED, 20, 20);
			for (AbstractButton b : all(filters, AbstractButton.class)) assertTrue(b.getText(), b.isEnabled());
			for (JSlider s : sliders) assertTrue(s.isEnabled());
		});
		ImagePaintObject po = (ImagePaintObject) layer(0).getPaintObject();
		BufferedImage original = po.getImage();
		// The blue channel of pixel (5, 5), which the later checks use as the grey level.
		int grey = original.getRGB(5, 5) & 0xff;
		// brightness 0.5 halves the grey on the layer, the original stays
		Thread.sleep(150);
		// Value 50 is factor 0.5. The preview is produced off the event thread and replaces the
		// paint object's image, so the test waits for a different image object.
		edt(() -> sliders.get(1).setValue(50));
		waitFor("preview", () -> po.getImage() != original);
		// A tolerance of 1 allows for rounding; for example, a grey of 201 may become 100 or 101.
		assertEquals(grey / 2, po.getImage().getRGB(5, 5) & 0xff, 1);
		assertEquals(grey, original.getRGB(5, 5) & 0xff);
		// deselecting restores the original and the sliders' start values
		edt(() -> mouse(panel(), MouseEvent.MOUSE_PRESSED, panel().getWidth() - 2, panel().getHeight() - 2));
		// Deselecting must restore the very same image object, not a copy of it.
		assertSame(original, po.getImage());
		assertEquals(100, sliders.get(1).getValue());
		assertFalse(sliders.get(1).isEnabled());
		// deselecting while a preview is still being filtered: the original stays, nothing throws
		List<Throwable> thrown = new Vector<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions from any thread, including filter threads, are collected here; a Vector is
		// used because other threads add to it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		edt(() -> mouse(layer(0), MouseEvent.MOUSE_PRESSED, 20, 20));
		Thread.sleep(150);
		// filter threads lock on the original image, so holding it keeps the preview unfinished
		synchronized (original) {
			// The new slider value starts a filter that stays blocked while this thread holds the
			// lock, so the deselect happens with the preview still pending.
			edt(() -> sliders.get(1).setValue(150));
			Thread.sleep(200);
			edt(() -> mouse(panel(), MouseEvent.MOUSE_PRESSED, panel().getWidth() - 2, panel().getHeight() - 2));
		}
		// After the lock is released, the pending filter can finish; this sleep lets any late
		// result or exception arrive before the checks run.
		Thread.sleep(300);
		edt(() -> Thread.setDefaultUncaughtExceptionHandler(handler));
		assertEquals(List.of(), thrown);
		assertSame(original, po.getImage());
		// red factor -1 clears the red channel; Apply keeps it after deselecting
		edt(() -> mouse(layer(0), MouseEvent.MOUSE_PRESSED, 20, 20));
		Thread.sleep(150);
		// Value -100 is a red factor of -1.
		edt(() -> sliders.get(3).setValue(-100));
		// Bits 16 to 23 hold the red channel.
		waitFor("red preview", () -> (po.getImage().getRGB(5, 5) >> 16 & 0xff) == 0);
		edt(() -> {
			// Apply commits the filtered image; without it, the following deselect would restore
			// the original.
			button(filters, "Apply Channels").doClick();
			mouse(panel(), MouseEvent.MOUSE_PRESSED, panel().getWidth() - 2, panel().getHeight() - 2);
			assertEquals(0, po.getImage().getRGB(5, 5) >> 16 & 0xff);
			assertEquals(grey, po.getImage().getRGB(5, 5) & 0xff);
			// Puts the original image back for later tests.
			po.setImage(original);
		});
	}

	@Test
	public void flipAndRotateTheSelectedLayer() throws Exception {
		ImagePaintObject po = (ImagePaintObject) layer(0).getPaintObject();
		BufferedImage original = po.getImage();
		Dimension size = po.getSize();
		// A 4x2 image with a single red pixel at (0, 0) makes each step traceable: flipping
		// horizontally moves it to (3, 0), flipping vertically to (3, 1), rotating right gives a
		// 2x4 image with the pixel at (0, 3), and two left turns give a 4x2 image with it at (1,
		// 0).
		BufferedImage img = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, 0xffff0000);
		edt(() -> {
			po.setImage(img);
			// nothing selected: the buttons change nothing
			button(app, "Flip horizontal").doClick();
			// assertSame shows the image was not even replaced while nothing was selected.
			assertSame(img, po.getImage());
			mouse(layer(0), MouseEvent.MOUSE_PRESSED, 20, 20);
			button(app, "Flip horizontal").doClick();
			assertEquals(0xffff0000, po.getImage().getRGB(3, 0));
			button(app, "Flip vertical").doClick();
			assertEquals(0xffff0000, po.getImage().getRGB(3, 1));
			// a turn gives a 2x4 image, whole, and turns the layer's frame with it
			button(app, "Rotate Right").doClick();
			assertEquals(2, po.getImage().getWidth());
			assertEquals(0xffff0000, po.getImage().getRGB(0, 3));
			assertEquals(new Dimension(size.height, size.width), po.getSize());
			// The layer is 8 px wider than its paint object, whose width is now the old height.
			assertEquals(size.height + 8, layer(0).getWidth());
			button(app, "Rotate Left").doClick();
			button(app, "Rotate Left").doClick();
			assertEquals(0xffff0000, po.getImage().getRGB(1, 0));
			// deselecting keeps the edit
			mouse(panel(), MouseEvent.MOUSE_PRESSED, panel().getWidth() - 2, panel().getHeight() - 2);
			assertEquals(0xffff0000, po.getImage().getRGB(1, 0));
			po.setImage(original);
			po.setSize(size);
			// Recomputes the layer's frame from the restored paint object size.
			layer(0).updateLayerBounds();
		});
	}

	@Test
	public void addTabAndLayerPreviewsFollowTheSelectedTab() throws Exception {
		edt(() -> {
			int n = tabs().getTabCount();
			button(tabs(), "Add Tab").doClick();
			assertEquals(n + 1, tabs().getTabCount());
			// The new tab is selected and has no layers, so the layer view shows no previews until
			// tab 0 is selected again.
			assertEquals(n, tabs().getSelectedIndex());
			assertEquals("New Image", tabs().getTitleAt(n));
			assertEquals(0, previews().size());
			tabs().setSelectedIndex(0);
			assertEquals(1, previews().size());
			tabs().remove(n);
			// the tab row's other button maximizes the main view
			button(tabs(), "Maximize").doClick();
			JYDockingView main = (JYDockingView) DockingManager.getDockable(ViewFactory.MAIN_VIEW);
			assertTrue(DockingManager.isMaximized(main));
			// Undoes the maximize so later tests see the normal layout.
			DockingManager.setMaximized(main, false);
		});
	}

	@Test
	public void openImageFromTheExplorer() throws Exception {
		// Two PNGs: one 60x40, and one 4000x1000, which has a 4:1 aspect ratio.
		File dir = new File("target/paint-explorer");
		dir.mkdirs();
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "small.png"));
		ImageIO.write(new BufferedImage(4000, 1000, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "wide.png"));
		ImageExplorer explorer = all((Container) DockingManager.getDockable(ViewFactory.EXPLORER_VIEW), ImageExplorer.class).get(0);
		List<JPopupMenu> popups = new ArrayList<>();
		edt(() -> {
			((AbstractButton) named(app, ViewFactory.EXPLORER_VIEW)).doClick();
			// The opened images go to the second tab.
			tabs().setSelectedIndex(1);
			explorer.setCurrentDirectory(dir);
			Container filePanel = (Container) named(explorer, "JFileChooser.FilePanel");
			// Each right-click adds a popup menu to the file panel; the listener records them in
			// order, so popups.get(index) is the menu from the index-th click.
			filePanel.addContainerListener(new java.awt.event.ContainerAdapter() {
				public void componentAdded(java.awt.event.ContainerEvent e) {
					popups.add((JPopupMenu) e.getChild());
				}
			});
		});
		waitFor("file list", () -> !all(explorer, JList.class).isEmpty());
		JList<?> list = all(explorer, JList.class).get(0);
		waitFor("files listed", () -> list.isShowing() && list.getModel().getSize() == 2);
		PaintPanel panel = (PaintPanel) tabs().getComponentAt(1);
		for (int i = 0; i < 2; i++) {
			int index = i;
			edt(() -> {
				Rectangle r = list.getCellBounds(index, index);
				// A right-button press marked as a popup trigger, aimed at the middle of the
				// cell's height.
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
				JPopupMenu popup = popups.get(index);
				JMenuItem open = (JMenuItem) popup.getComponent(0);
				assertEquals("Open Image", open.getText());
				// The popup is hidden before the item is clicked.
				popup.setVisible(false);
				open.doClick();
			});
		}
		edt(() -> {
			assertEquals(2, panel.getComponentCount());
			assertEquals(2, previews().size());
			// the small image keeps its size, the wide one is scaled to the panel's width less 20 on each side
			PaintLayer small = (PaintLayer) panel.getComponent(1), wide = (PaintLayer) panel.getComponent(0);
			assertEquals(new Rectangle(20, 20, 60, 40), small.getPaintObject().getBounds());
			Rectangle b = wide.getPaintObject().getBounds();
			// The width is the panel's width less 40, and the height keeps the 4:1 ratio; for a
			// panel 840 px wide, that is 800x200.
			assertEquals(new Rectangle(20, 20, panel.getWidth() - 40, (panel.getWidth() - 40) / 4), b);
			assertEquals(b.width, ((ImagePaintObject) wide.getPaintObject()).getImage().getWidth());
			assertSame(wide, panel.getSelectedLayer());
			wide.setSelected(false);
			panel.removeAll();
			// Cleanup for later tests: the layer is deselected, the tab's layers are removed, and
			// the explorer is minimized back to the left edge.
			DockingManager.setMinimized(DockingManager.getDockable(ViewFactory.EXPLORER_VIEW), true, SwingConstants.LEFT);
		});
	}

	@Test
	public void statusBarMessageUploadAndZoom() throws Exception {
		MessageStatusBar bar = (MessageStatusBar) app.getRootPane().getClientProperty("Synthetica.statusBar");
		// Label 0 shows the message, and label 2, used below, shows the zoom percent.
		JLabel message = all(bar, JLabel.class).get(0);
		JProgressBar progress = all(bar, JProgressBar.class).get(0);
		JButton upload = button(bar, "Upload");
		edt(() -> {
			bar.setMessage(MessageType.WARNING, "careful");
			assertEquals("careful", message.getText());
			// The message starts fully opaque and fades later.
			assertEquals(255, message.getForeground().getAlpha());
			upload.doClick();
			// The Upload button stays disabled while the upload runs.
			assertFalse(upload.isEnabled());
		});
		waitFor("progress", () -> progress.getValue() > 0);
		// the upload ends after 100 steps of 50 ms, the message fades out after 7 s
		waitFor("upload done", () -> upload.isEnabled() && progress.getValue() == 0);
		waitFor("faded", () -> message.getForeground().getAlpha() < 10);
		edt(() -> {
			JSlider zoom = all(bar, JSlider.class).get(0);
			JLabel percent = all(bar, JLabel.class).get(2);
			List<JButton> buttons = all(bar, JButton.class);
			// The zoom percent reads 100 plus the slider value in these steps: -90 gives 10% and 0
			// gives 100%. Button 2 gives 200%, and button 1 at 10% makes no change.
			buttons.get(2).doClick();
			assertEquals("200%", percent.getText());
			zoom.setValue(-90);
			assertEquals("10%", percent.getText());
			buttons.get(1).doClick();
			assertEquals("10%", percent.getText());
			zoom.setValue(0);
			assertEquals("100%", percent.getText());
		});
	}

	@Test
	public void aboutAndOptionsDialogs() throws Exception {
		// button matches either the text or the tool tip.
		Dialog about = openDialog(button(app, "Help"), "About");
		edt(() -> {
			String text = all(about, JEditorPane.class).get(0).getText();
			assertTrue(text, text.contains("Version 1.0.0"));
			for (String p : new String[] { "{major}", "{minor}", "{revision}", "{lafName}", "{lafVersion}", "{syntheticaVersion}", "{addonsVersion}" })
				assertFalse(p, text.contains(p));
			assertTrue(text, text.contains("BlackEye"));
			button(about, "Close").doClick();
		});
		Dialog prefs = openDialog(button(app, "Preferences"), "Preferences");
		edt(() -> {
			// Because the dialog is modal, it had to be opened through invokeLater.
			assertTrue(prefs.isModal());
			button(prefs, "OK").doClick();
			// OK disposes the dialog, so it is no longer displayable.
			assertFalse(prefs.isDisplayable());
		});
	}

	@Test
	public void openSaveAsPrintAndExit() throws Exception {
		JMenuItem[] items = new JMenuItem[4];
		edt(() -> {
			int i = 0;
			// Items are stored in menu order, and later code takes indexes 0 to 3 to be Open, Save
			// As, Print and Exit.
			for (Component c : app.getJMenuBar().getMenu(0).getMenuComponents())
				if (c instanceof JMenuItem && List.of("Open...", "Save As...", "Print...", "Exit").contains(((JMenuItem) c).getText()))
					items[i++] = (JMenuItem) c;
		});
		for (int i = 0; i < 2; i++) {
			// Index 0 opens the chooser titled Open, and index 1 opens the one titled Save.
			Dialog d = openDialog(items[i], i == 0 ? "Open" : "Save");
			edt(() -> all(d, JFileChooser.class).get(0).cancelSelection());
			waitFor("chooser closed", () -> !d.isShowing());
		}
		// the print dialog, or without any printer the message that there is none
		Dialog print = openDialog(items[2], "Print", "Message");
		// Which button closes the window depends on which of the two titles appeared.
		edt(() -> button(print, print.getTitle().equals("Print") ? "Cancel" : "OK").doClick());
		waitFor("print closed", () -> !print.isShowing());
		// Exit sends the frame a closing event; the frame exits on close (made to dispose here)
		assertEquals(JFrame.EXIT_ON_CLOSE, app.getDefaultCloseOperation());
		boolean[] closing = new boolean[1];
		edt(() -> {
			app.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closing[0] = true;
				}
			});
			// Switches to DISPOSE_ON_CLOSE so that Exit disposes the frame instead of ending the
			// JVM; the listener shows that Exit did send the closing event. Afterwards the frame
			// is shown again and the exit behaviour restored.
			app.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			items[3].doClick();
			assertTrue(closing[0]);
			assertFalse(app.isDisplayable());
			app.setVisible(true);
			app.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		});
	}

	@Test
	public void colorSelectorChoosesForegroundAndBackground() throws Exception {
		ColorSelector cs = all(app, ColorSelector.class).get(0);
		// The two points, 10 px up-left and 10 px down-right of the centre, open the foreground
		// and background color dialogs respectively.
		int[][] points = { { cs.getWidth() / 2 - 10, cs.getHeight() / 2 - 10 }, { cs.getWidth() / 2 + 10, cs.getHeight() / 2 + 10 } };
		for (int[] p : points) {
			// Clicked later because the click opens a modal dialog.
			EventQueue.invokeLater(() -> mouse(cs, MouseEvent.MOUSE_CLICKED, p[0], p[1]));
			Dialog d = waitForDialog(p == points[0] ? "Foreground Color" : "Background Color");
			edt(() -> {
				all(d, JColorChooser.class).get(0).setColor(Color.ORANGE);
				button(d, "OK").doClick();
			});
		}
		// The chosen colors may be applied after the dialog closes, so this polls for them.
		waitFor("colors chosen", () -> Color.ORANGE.equals(cs.getForeground()) && Color.ORANGE.equals(cs.getBackground()));
	}

	// ------------------------------------------------ helpers

	private static JTabbedPane tabs() {
		return SyntheticaPaintMockup.getTabbedPane();
	}

	private static PaintPanel panel() {
		return (PaintPanel) tabs().getSelectedComponent();
	}

	private static PaintLayer layer(int i) {
		return (PaintLayer) panel().getComponent(i);
	}

	private static List<String> titles() {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < tabs().getTabCount(); i++) l.add(tabs().getTitleAt(i));
		return l;
	}

	private static List<LayerPreview> previews() {
		return all((Container) DockingManager.getDockable(ViewFactory.LAYER_VIEW), LayerPreview.class);
	}

	private static void mouse(Component c, int id, int x, int y) {
		// A synthetic left-button event with click count 1 that is not a popup trigger;
		// dispatchEvent delivers it straight to the component.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Clicks b later (it opens a modal dialog) and waits for the dialog with the title. */
	private static Dialog openDialog(AbstractButton b, String... titles) throws Exception {
		// invokeLater, so the dialog's modal loop does not block this thread.
		EventQueue.invokeLater(b::doClick);
		return waitForDialog(titles);
	}

	private static Dialog waitForDialog(String... titles) throws Exception {
		Dialog[] found = new Dialog[1];
		// Any of the titles matches, and if several dialogs match, the last one in getWindows
		// order wins; the first title names the wait in a timeout message.
		waitFor(titles[0], () -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && List.of(titles).contains(((Dialog) w).getTitle())) found[0] = (Dialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Depth-first search over child components; unlike the office test's helper, it does not look
	 * into menu popups.
	 */
	private static <T> List<T> all(Container root, Class<T> type) {
		List<T> l = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) l.add(type.cast(c));
			if (c instanceof Container) l.addAll(all((Container) c, type));
		}
		return l;
	}

	private static Component named(Container root, String name) {
		// Finds the component by its name through the Synthetica look and feel; the assert fails
		// if there is none.
		Component c = SyntheticaLookAndFeel.findComponent(name, root);
		assertNotNull("no " + name, c);
		return c;
	}

	/** The button with the text or tool tip. */
	private static JButton button(Container root, String text) {
		// Returns the first match in depth-first order.
		for (JButton b : all(root, JButton.class))
			if (text.equals(b.getText()) || text.equals(b.getToolTipText())) return b;
		throw new AssertionError("no button " + text);
	}

	private static void edt(Runnable r) throws Exception {
		try {
			EventQueue.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Unwraps the cause so that assertion failures raised on the event thread fail the
			// test as themselves.
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	private static void waitFor(String what, BooleanSupplier condition) throws Exception {
		boolean[] ok = new boolean[1];
		// Up to 400 tries, 50 ms apart, for about 20 s in total.
		for (int i = 0; i < 400 && !ok[0]; i++) {
			edt(() -> ok[0] = condition.getAsBoolean());
			if (!ok[0]) Thread.sleep(50);
		}
		assertTrue("timed out: " + what, ok[0]);
	}
}
