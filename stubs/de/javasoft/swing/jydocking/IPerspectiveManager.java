// Stand-in for the docking library's perspective manager interface (de.javasoft.swing.jydocking.IPerspectiveManager).
package de.javasoft.swing.jydocking;

import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface IPerspectiveManager {

	void setFactory(IPerspectiveFactory factory);

	Perspective getCurrentPerspective();

	List<Perspective> getPerspectives();

	/** The name of the XML file that perspectives are stored to and restored from. */
	void setPersistenceKey(String key);

	String getPersistenceKey();

	/** A stream that the next restore reads the perspectives from, before the key's file. */
	void setInputStream(InputStream in);

	/** Writes every perspective, the shown one with its current layout, to the file named by key. */
	void storePerspectives(Window window, String key) throws IOException;

	/** Reads the stored perspectives and lays out the current one into the window's docking port. */
	void restorePerspectives(Window window, boolean reload);
}
