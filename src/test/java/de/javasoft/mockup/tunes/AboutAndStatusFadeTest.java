/*
 * Checks two behaviours of the tunes app by loading its classes through a private class loader
 * that replaces or hides chosen resources. With the about text hidden, the about dialog ends in an
 * error pane whose details name a NullPointerException from loadTextResource. With the info icon
 * replaced, the status bar's message icon loses opacity step by step down to zero. Loader defines
 * every class under de.javasoft.mockup.tunes itself, so those classes look up their resources
 * through its getResource. The Edt helpers run each check on the event thread and wait for it.
 */
package de.javasoft.mockup.tunes;

import static de.javasoft.mockup.tunes.Edt.call;
import static de.javasoft.plaf.synthetica.SyntheticaLookAndFeel.findComponent;
import static de.javasoft.plaf.synthetica.SyntheticaLookAndFeel.findComponents;
import static org.junit.Assert.*;

import de.javasoft.mockup.tunes.dialogs.AppAboutDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.Test;

/** The about dialog with its text missing, and the status bar's message icon fading out. */
public class AboutAndStatusFadeTest {

	@Test
	public void missingAboutTextEndsInTheDetailsDialog() throws Exception {
		// The empty mapping makes getResource return null for about.html, so the AppAboutDialog
		// defined here cannot find its text. Tunes classes that this class refers to resolve
		// through the same loader.
		Class<?> c = new Loader(Map.of("resources/about.html", "")).loadClass(AppAboutDialog.class.getName());
		// Posted without waiting, so the test thread stays free to find the dialog with Edt.dialog
		// while showDialog runs.
		SwingUtilities.invokeLater(() -> {
			try {
				// showDialog is static, so the invoke target is null; its arguments are a null
				// owner and false.
				c.getMethod("showDialog", Window.class, boolean.class).invoke(null, null, false);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		Window d = Edt.dialog();
		try {
			call(() -> {
				// The error pane's own record of the failure must be the NullPointerException
				// itself.
				assertTrue(findComponent(JXErrorPane.class, d).getErrorInfo().getErrorException() instanceof NullPointerException);
				// the details part holds the exception and its stack trace
				List<JEditorPane> panes = new ArrayList<JEditorPane>();
				findComponents(JEditorPane.class, d, panes);
				// The last editor pane in findComponents' order is read.
				String details = panes.get(panes.size() - 1).getText();
				assertTrue(details, details.contains("NullPointerException") && details.contains("loadTextResource"));
				return null;
			});
		} finally {
			// Disposed in finally, on the event thread, so a failed assertion does not leave the
			// dialog open for later tests.
			call(() -> { d.dispose(); return null; });
		}
	}

	@Test
	public void statusBarMessageIconFadesOut() throws Exception {
		// an opaque red stand-in for the blank info icon, so the fade shows in its pixels
		File red = new File("target/fade-red.png");
		// The image is fully transparent except pixel (8,8), which is the same pixel that alpha()
		// reads back.
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(8, 8, Color.RED.getRGB());
		ImageIO.write(img, "png", red);
		// The file's URI string becomes the info icon's URL through Loader.getResource.
		Loader loader = new Loader(Map.of("resources/icons/fugue/information.png", red.toURI().toString()));
		Class<?> barClass = loader.loadClass("de.javasoft.mockup.tunes.components.TunesStatusBar");
		// The nested enum comes from the same loader, so its constants have the exact type of
		// setMessage's parameter. The same class loaded by the test's own loader would not match.
		Class<?> type = loader.loadClass(barClass.getName() + "$MessageType");
		List<Integer> alphas = new ArrayList<Integer>();
		call(() -> {
			// The cast to JComponent works because Swing classes are delegated to the parent and
			// shared with the test.
			JComponent bar = (JComponent)barClass.getConstructor().newInstance();
			List<JLabel> labels = new ArrayList<JLabel>();
			findComponents(JLabel.class, bar, labels);
			// the message label: its icon's alpha is recorded at each change
			labels.get(4).addPropertyChangeListener("icon", e -> alphas.add(alpha((Icon)e.getNewValue())));
			barClass.getMethod("setMessage", type, String.class).invoke(bar, type.getEnumConstants()[0], "Loaded");
			assertEquals("Loaded", labels.get(4).getText());
			return null;
		});
		// 7 s shown, then 11 steps of 50 ms
		Edt.waitFor(() -> alphas.size() == 11);
		assertEquals(255, (int)alphas.get(0));
		assertEquals(0, (int)alphas.get(10));
		// Each step must be strictly more transparent than the one before it, from 255 down to 0.
		for (int i = 1; i < 11; i++)
			assertTrue(alphas.toString(), alphas.get(i) < alphas.get(i - 1));
	}

	/**
	 * Paints the icon at the origin onto a fresh transparent 16x16 image and returns the top byte
	 * of pixel (8,8). The unsigned shift gives 0 to 255: opaque red 0xFFFF0000 >>> 24 is 255,
	 * where a signed shift would give -1.
	 */
	private static int alpha(Icon icon) {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return img.getRGB(8, 8) >>> 24;
	}

	/** Loads the tunes app's classes anew, with resources replaced by a URL or hidden (""). */
	private static class Loader extends ClassLoader {
		/**
		 * Maps resource names to URL strings; an empty string hides that resource.
		 */
		private final Map<String, String> resources;

		Loader(Map<String, String> resources) {
			// The test's own loader is both the delegate for everything outside the tunes package
			// and the source of the tunes class bytes.
			super(AboutAndStatusFadeTest.class.getClassLoader());
			this.resources = resources;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// JDK, Swing, JUnit and look-and-feel classes are delegated, so types such as
			// JComponent and Window are the same on both sides.
			if (!name.startsWith("de.javasoft.mockup.tunes."))
				return super.loadClass(name, resolve);
			// The lock and findLoadedClass make a repeated request return the class already
			// defined. Defining the same name twice in one loader throws a LinkageError.
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c != null)
					return c;
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] b = in.readAllBytes();
					return defineClass(name, b, 0, b.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}

		@Override
		public URL getResource(String name) {
			try {
				String s = resources.get(name);
				// No mapping falls back to the normal lookup, an empty mapping returns null, and
				// any other value is parsed. A malformed value throws MalformedURLException, an
				// IOException, which is rethrown unchecked.
				return s == null ? super.getResource(name) : s.isEmpty() ? null : new URL(s);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
