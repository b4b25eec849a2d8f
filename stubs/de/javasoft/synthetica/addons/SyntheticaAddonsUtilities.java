// Stand-in for the add-on library's utilities: alpha icons and the add-on library's version.
package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.util.IVersion;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.Icon;

public class SyntheticaAddonsUtilities {
	private SyntheticaAddonsUtilities() {
	}

	/** An icon that paints the given one at the given alpha (0 transparent .. 1 opaque). */
	public static Icon createAlphaIcon(final Icon icon, final float alpha) {
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
				icon.paintIcon(c, g2, x, y);
				g2.dispose();
			}

			public int getIconWidth() {
				return icon.getIconWidth();
			}

			public int getIconHeight() {
				return icon.getIconHeight();
			}
		};
	}

	/** The stand-in's own version, 1.0.0 build 1. */
	public static IVersion getVersion() {
		return new SyntheticaLookAndFeel.Version(1, 0, 0, 1);
	}
}
