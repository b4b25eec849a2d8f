// Stand-in for the add-on library's details dialog: a message with an exception and its stack trace, shown by SwingX's error pane.
package de.javasoft.swing;

import java.awt.Window;
import java.util.logging.Level;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

public class DetailsDialog {
	private DetailsDialog() {
	}

	/** Modal; a null title reads "Error", a null message is taken from the exception. The details part holds the stack trace. */
	public static void showDialog(Window owner, String title, String message, Throwable t) {
		String m = message != null ? message : t == null ? "" : t.getMessage() != null ? t.getMessage() : t.getClass().getName();
		JXErrorPane.showDialog(owner, new ErrorInfo(title != null ? title : "Error", m, null, null, t, Level.SEVERE, null));
	}
}
