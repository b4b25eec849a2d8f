package de.javasoft.mockup.tunes.dialogs;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.AboutDialog;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;
import de.javasoft.util.IVersion;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

public class AppAboutDialog extends AboutDialog {

	private static final String description = "<html><b>About SyntheticaTunes</b><br><br>Click on the tabs below to get informations " +
											   "about the software and the system.<br></html>";

	public AppAboutDialog(Window owner, boolean modal) {
		super(owner, modal, null, false);
	}

	/**
	 * Fills the placeholders in about.html and opens the dialog. Any exception on the way, such as
	 * a missing resource or a non-numeric version entry, is shown in a DetailsDialog instead.
	 */
	public static void showDialog(Window owner, boolean sortable) {
		String aboutText = null;
		try {
			IVersion version = getVersion();
			aboutText = loadTextResource("/resources/about.html");
			// Image sizes are scaled for HiDpi so the template's logos match the display scale.
			aboutText = aboutText.replace("{tunes32.width}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{tunes32.height}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{tunesLogoHelp.width}", ""+HiDpi.scale(270));
			aboutText = aboutText.replace("{tunesLogoHelp.height}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{major}", "" + version.getMajor()).replace("{minor}", "" + version.getMinor()).replace("{revision}", "" + version.getRevision());
			// Both branches fill the same placeholders, so no raw token stays in the text. Without
			// Synthetica the version fields show "---".
			if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {
				SyntheticaLookAndFeel laf = (SyntheticaLookAndFeel) UIManager.getLookAndFeel();
				IVersion syntheticaVersion = laf.getSyntheticaVersion();
				aboutText  = aboutText.replace("{syntheticaVersion}", syntheticaVersion.toString());
				String lafName = laf.getName();
				IVersion lafVersion = laf.getVersion();
				aboutText = aboutText.replace("{lafName}", lafName).replace("{lafVersion}", lafVersion.toString());
			} else {
				aboutText = aboutText.replace("{syntheticaVersion}", "---");
				aboutText  = aboutText.replace("{lafName}", UIManager.getLookAndFeel().getName()).replace("{lafVersion}", "---");
			}
			IVersion addonsVersion = SyntheticaAddonsUtilities.getVersion();
			aboutText = aboutText.replace("{addonsVersion}", addonsVersion.toString());
			showDialog(owner,
						null,
						description,
						aboutText,
						AppAboutDialog.class.getResource("/resources/"),
						null,
						sortable);
		} catch(Exception e) {
			DetailsDialog.showDialog(owner, null, null, e);
		}
	}

	private static String loadTextResource(String location) throws URISyntaxException, IOException {
		// Decodes with the platform default charset and ends every line with "\n", whatever
		// separator the file used.
		BufferedReader reader = new BufferedReader(new InputStreamReader(AppAboutDialog.class.getResourceAsStream(location)));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while((line = reader.readLine()) != null) {
			sb.append(line);
			sb.append("\n");
		}
		reader.close();
		return sb.toString();
	}

	/**
	 * All four keys must exist in resources/Version and parse as ints, or the exception ends up in
	 * showDialog's catch.
	 */
	private static IVersion getVersion() {
		ResourceBundle rb = ResourceBundle.getBundle("resources/Version");
		final int major = Integer.parseInt(rb.getString("major"));
		final int minor = Integer.parseInt(rb.getString("minor"));
		final int revision = Integer.parseInt(rb.getString("revision"));
		final int build = Integer.parseInt(rb.getString("build"));
		return new IVersion() {

			@Override
			public int getMajor() {
				return major;
			}

			@Override
			public int getMinor() {
				return minor;
			}

			@Override
			public int getRevision() {
				return revision;
			}

			@Override
			public int getBuild() {
				return build;
			}

			@Override
			public String toString() {
				// For example, major 2, minor 1, revision 0 and build 7 give "2.1.0 Build 7".
				return major + "." + minor + "." + revision + " Build " + build;
			}
		};
	}
}
