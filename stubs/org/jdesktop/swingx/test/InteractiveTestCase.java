// Stand-in for SwingX's interactive test base class (org.jdesktop.swingx.test.InteractiveTestCase, not served
// by the SwingX jar); only the member the project calls.
package org.jdesktop.swingx.test;

import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

public class InteractiveTestCase {
	/**
	 * Sets the first installed look and feel whose name contains the text; returns false (and keeps the
	 * current one) when none does.
	 */
	public static boolean setLAF(String nameSnippet) throws Exception {
		Class.forName(SyntheticaLookAndFeel.class.getName()); // installs the stand-in look and feels
		for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			if (info.getName().contains(nameSnippet)) {
				UIManager.setLookAndFeel(info.getClassName());
				return true;
			}
		}
		return false;
	}
}
