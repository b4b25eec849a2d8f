package de.javasoft.mockup.tunes;

import static org.junit.Assert.*;

import de.javasoft.mockup.tunes.dialogs.AppAboutDialog;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.BeforeClass;
import org.junit.Test;

/** The about dialog, with its text and with the text missing, and the status bar's message icon fading out. */
public class AboutAndStatusFadeTest {

	@BeforeClass
	public static void initMouseEvent() throws Exception {
		// MouseEvent's first use takes the toolkit lock; first used on the event thread while a window
		// shows, it can deadlock with the toolkit thread
		Class.forName(MouseEvent.class.getName());
	}

	@Test
	public void aboutShowsDescriptionImagesAndSortableSystemTable() throws Exception {
		SwingUtilities.invokeLater(() -> AppAboutDialog.showDialog(null, true));
		Window d = waitForDialog();
		try {
			edt(() -> {
				assertTrue(find(d, JLabel.class).getText().contains("About SyntheticaTunes"));
				HTMLDocument doc = (HTMLDocument)find(d, JEditorPane.class).getDocument();
				assertEquals(AppAboutDialog.class.getResource("/resources/"), doc.getBase());
				// the text's relative images are found beside the base
				ElementIterator it = new ElementIterator(doc);
				int images = 0;
				for (Element e = it.first(); e != null; e = it.next()) {
					if (e.getAttributes().getAttribute(javax.swing.text.StyleConstants.NameAttribute) == HTML.Tag.IMG) {
						try (InputStream in = new URL(doc.getBase(), (String)e.getAttributes().getAttribute(HTML.Attribute.SRC)).openStream()) {
							images++;
						}
					}
				}
				assertEquals(2, images);
				// two clicks on the property header sort the system table backwards
				JTable table = find(d, JTable.class);
				JTableHeader header = table.getTableHeader();
				Rectangle r = header.getHeaderRect(0);
				String first = (String)table.getValueAt(0, 0);
				for (int i = 0; i < 2; i++)
					for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
						header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
				assertEquals(first, table.getValueAt(table.getRowCount() - 1, 0));
				assertTrue(((String)table.getValueAt(0, 0)).compareTo(first) > 0);
				return null;
			});
		} finally {
			edt(() -> { d.dispose(); return null; });
		}
	}

	@Test
	public void missingAboutTextEndsInTheDetailsDialog() throws Exception {
		Map<String, URL> hidden = new HashMap<String, URL>();
		hidden.put("resources/about.html", null);
		Method show = new Loader(hidden).loadClass(AppAboutDialog.class.getName()).getMethod("showDialog", Window.class, boolean.class);
		SwingUtilities.invokeLater(() -> {
			try {
				show.invoke(null, null, false);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		Window d = waitForDialog();
		try {
			edt(() -> {
				JXErrorPane pane = find(d, JXErrorPane.class);
				Throwable t = pane.getErrorInfo().getErrorException();
				assertTrue(t instanceof NullPointerException);
				// the details part holds the exception and its stack trace
				List<JEditorPane> panes = new ArrayList<JEditorPane>();
				SyntheticaLookAndFeel.findComponents(JEditorPane.class, d, panes);
				String details = panes.get(panes.size() - 1).getText();
				assertTrue(details, details.contains("NullPointerException") && details.contains("loadTextResource"));
				return null;
			});
		} finally {
			edt(() -> { d.dispose(); return null; });
		}
	}

	@Test
	public void statusBarMessageIconFadesOut() throws Exception {
		// an opaque red stand-in for the blank info icon, so the fade shows in its pixels
		File red = new File("target/fade-red.png");
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		ImageIO.write(img, "png", red);
		Map<String, URL> replaced = new HashMap<String, URL>();
		replaced.put("resources/icons/fugue/information.png", red.toURI().toURL());
		Loader loader = new Loader(replaced);
		Class<?> barClass = loader.loadClass("de.javasoft.mockup.tunes.components.TunesStatusBar");
		Class<?> type = loader.loadClass("de.javasoft.mockup.tunes.components.TunesStatusBar$MessageType");
		List<Integer> alphas = new ArrayList<Integer>();
		edt(() -> {
			JComponent bar = (JComponent)barClass.getConstructor().newInstance();
			List<JLabel> labels = new ArrayList<JLabel>();
			SyntheticaLookAndFeel.findComponents(JLabel.class, bar, labels);
			// the message label: its icon's alpha is recorded at each change
			labels.get(4).addPropertyChangeListener("icon", e -> alphas.add(alpha((Icon)e.getNewValue())));
			barClass.getMethod("setMessage", type, String.class).invoke(bar, type.getEnumConstants()[0], "Loaded");
			assertEquals("Loaded", labels.get(4).getText());
			return null;
		});
		// 7 s shown, then 11 steps of 50 ms
		waitFor(() -> edt(() -> alphas.size() == 11));
		assertEquals(255, (int)alphas.get(0));
		assertEquals(0, (int)alphas.get(10));
		for (int i = 1; i < 11; i++)
			assertTrue(alphas.toString(), alphas.get(i) < alphas.get(i - 1));
	}

	private static int alpha(Icon icon) {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return img.getRGB(8, 8) >>> 24;
	}

	/** Loads the tunes app's classes anew, with resources hidden (null) or replaced. */
	private static class Loader extends ClassLoader {
		private final Map<String, URL> resources;

		Loader(Map<String, URL> resources) {
			super(AboutAndStatusFadeTest.class.getClassLoader());
			this.resources = resources;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("de.javasoft.mockup.tunes."))
				return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] b = in.readAllBytes();
						c = defineClass(name, b, 0, b.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				return c;
			}
		}

		@Override
		public URL getResource(String name) {
			return resources.containsKey(name) ? resources.get(name) : super.getResource(name);
		}
	}

	private static <T extends java.awt.Component> T find(Window w, Class<T> type) {
		return SyntheticaLookAndFeel.findComponent(type, w);
	}

	private static Window waitForDialog() throws Exception {
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	private static <T> T edt(Callable<T> c) throws Exception {
		List<T> r = new ArrayList<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.add(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return r.get(0);
	}

	private interface Condition {
		boolean get() throws Exception;
	}

	private static void waitFor(Condition cond) throws Exception {
		long end = System.currentTimeMillis() + 12000;
		while (!cond.get()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
