// Stand-in for the maker's HiDPI helper (de.javasoft.plaf.synthetica.util.HiDpi); only the members the project calls.
package de.javasoft.plaf.synthetica.util;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

public class HiDpi {
	/** Scales a pixel size by the screen resolution, 1:1 at 96 dpi. */
	public static int scale(int size) {
		return Math.round(size * SyntheticaLookAndFeel.getScaleFactor());
	}
}
