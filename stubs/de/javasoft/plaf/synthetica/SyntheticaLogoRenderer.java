// Stand-in for the maker's look-and-feel title logo renderer interface (de.javasoft.plaf.synthetica.SyntheticaLogoRenderer).
package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public interface SyntheticaLogoRenderer {
	JComponent getRendererComponent(JRootPane root, boolean windowIsActive);
}
