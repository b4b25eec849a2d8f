// Stand-in for the maker's look and feel base class (de.javasoft.plaf.synthetica.SyntheticaLookAndFeel):
// a Metal look and feel with the members the project calls, its file chooser UI and an XML config loader.
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.List;
import java.util.Properties;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import de.javasoft.util.IVersion;

public class SyntheticaLookAndFeel extends MetalLookAndFeel {
	/** The stand-in's own version, reported for both the base and each theme. */
	private static final IVersion VERSION = new Version(1, 0, 0, 1);

	static {
		// the stand-in themes are listed where UIManager.getInstalledLookAndFeels() finds them
		for (String t : new String[] { "BlackEye", "Standard", "SkyMetallic" })
			UIManager.installLookAndFeel(t, SyntheticaLookAndFeel.class.getName().replace("Look", t + "Look"));
	}

	/** Defaults table that loadXMLConfig writes into while the look and feel is being installed. */
	private UIDefaults target;

	@Override
	public String getName() {
		return "Metal stand-in";
	}

	@Override
	public UIDefaults getDefaults() {
		UIDefaults d = super.getDefaults();
		d.put("FileChooserUI", PopupFileChooserUI.class.getName());
		// Metal's plain fonts, which the programs' layouts fit
		d.put("swing.boldMetal", Boolean.FALSE);
		target = d;
		try {
			loadCustomXML();
		} catch (ParseException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			target = null;
		}
		return d;
	}

	/** Hook for subclasses to load extra XML configuration while the look and feel is installed. */
	protected void loadCustomXML() throws ParseException {
	}

	/**
	 * Reads a config resource, a properties XML file, and puts its entries into the UI defaults;
	 * a missing or malformed resource gives a ParseException.
	 */
	public void loadXMLConfig(String resource) throws ParseException {
		InputStream in = getClass().getResourceAsStream(resource);
		if (in == null)
			throw new ParseException("XML config not found: " + resource, 0);
		Properties p = new Properties();
		try (InputStream is = in) {
			p.loadFromXML(is);
		} catch (IOException e) {
			throw (ParseException) new ParseException(resource + ": " + e.getMessage(), 0).initCause(e);
		}
		(target != null ? target : UIManager.getLookAndFeelDefaults()).putAll(p);
	}

	/** The look and feel in use when it is one of these, else null. */
	public static SyntheticaLookAndFeel getInstance() {
		return UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel
				? (SyntheticaLookAndFeel) UIManager.getLookAndFeel()
				: null;
	}

	public IVersion getSyntheticaVersion() {
		return VERSION;
	}

	public IVersion getVersion() {
		return VERSION;
	}

	public Border createEmptyBorder(int top, int left, int bottom, int right, boolean uiResource) {
		return uiResource ? new BorderUIResource.EmptyBorderUIResource(top, left, bottom, right)
				: new EmptyBorder(top, left, bottom, right);
	}

	/** Screen resolution relative to the usual 96 dpi (1 when there is no screen). */
	public static float getScaleFactor() {
		if (GraphicsEnvironment.isHeadless())
			return 1f;
		return Toolkit.getDefaultToolkit().getScreenResolution() / 96f;
	}

	public static float scaleFontSize(float size) {
		return size * getScaleFactor();
	}

	/** The first component at or below root with the given name, else null. */
	public static Component findComponent(String name, Component root) {
		if (name.equals(root.getName()))
			return root;
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents()) {
				Component found = findComponent(name, c);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The first component at or below root of the given class, else null. */
	public static <T> T findComponent(Class<T> type, Component root) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents()) {
				T found = findComponent(type, c);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Adds every component at or below root of the given class to the list. */
	public static <T> void findComponents(Class<T> type, Container root, List<? super T> list) {
		if (type.isInstance(root))
			list.add(type.cast(root));
		for (Component c : root.getComponents()) {
			if (c instanceof Container)
				findComponents(type, (Container) c, list);
			else if (type.isInstance(c))
				list.add(type.cast(c));
		}
	}

	/** A stand-in version, shown as "major.minor.revision (build n)". */
	public static class Version implements IVersion {
		private final int major, minor, revision, build;

		public Version(int major, int minor, int revision, int build) {
			this.major = major;
			this.minor = minor;
			this.revision = revision;
			this.build = build;
		}

		public int getMajor() {
			return major;
		}

		public int getMinor() {
			return minor;
		}

		public int getRevision() {
			return revision;
		}

		public int getBuild() {
			return build;
		}

		@Override
		public String toString() {
			return major + "." + minor + "." + revision + " (build " + build + ")";
		}
	}
}
