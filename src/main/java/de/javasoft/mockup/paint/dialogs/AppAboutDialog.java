/*
 * Builds and shows an About dialog whose HTML body is read from a classpath template and filled
 * with version numbers. showDialog loads the template, replaces its placeholders with the
 * application version from a resource bundle, the look-and-feel and Synthetica versions, and the
 * add-ons version. It then passes the text with the fixed description to the inherited showDialog.
 * Any exception on this path is shown in a DetailsDialog instead of the About dialog.
 */
package de.javasoft.mockup.paint.dialogs;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.AboutDialog;
import de.javasoft.swing.DetailsDialog;
import de.javasoft.synthetica.addons.SyntheticaAddonsUtilities;
import de.javasoft.util.IVersion;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

public class AppAboutDialog extends AboutDialog {

	/**
	 * HTML header text handed to the inherited showDialog as its description argument.
	 */
	private static final String description = "<html><b>About SyntheticaPaint</b><br><br>Click on the tabs below to get informations about the software and the system.<br></html>";

	public AppAboutDialog(Window owner, boolean modal) {
		super(owner, modal, null, false);
	}

	public static void showDialog(Window owner, boolean sortable) {
		String aboutText = null;
		try {
			IVersion version = getVersion();
			aboutText = loadTextResource("/resources/about.html");
			// String.replace substitutes every occurrence of a placeholder, and +"" turns each int
			// into text; e.g. a major version of 2 puts "2" wherever {major} appears.
			aboutText = aboutText.replace("{major}", version.getMajor()+"")
					.replace("{minor}", version.getMinor()+"")
					.replace("{revision}", version.getRevision()+"");

			// With a Synthetica look and feel, the real Synthetica and theme versions are filled
			// in; otherwise both version fields become "---" and only the current look-and-feel
			// name is shown.
			if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {
				SyntheticaLookAndFeel laf = (SyntheticaLookAndFeel) UIManager.getLookAndFeel();
				IVersion syntheticaVersion = laf.getSyntheticaVersion();
				aboutText = aboutText.replace("{syntheticaVersion}", syntheticaVersion.toString());
				String lafName = laf.getName();
				IVersion lafVersion = laf.getVersion();
				aboutText = aboutText.replace("{lafName}", lafName).replace("{lafVersion}", lafVersion.toString());
			} else {
				aboutText = aboutText.replace("{syntheticaVersion}", "---");
				aboutText = aboutText.replace("{lafName}", UIManager.getLookAndFeel().getName()).replace("{lafVersion}", "---");
			}

			IVersion addonsVersion = SyntheticaAddonsUtilities.getVersion();
			aboutText = aboutText.replace("{addonsVersion}", addonsVersion.toString());
			showDialog(owner, null, description, aboutText,
					AppAboutDialog.class.getResource("/resources/"),
					null, sortable);
		} catch (Exception e) {
			// Receives any failure above, such as a missing bundle key or a non-numeric version
			// value, and reports it in a details dialog.
			DetailsDialog.showDialog(owner, null, null, e);
		}
	}
	
	/**
	 * Reads the resource line by line and rejoins the lines with "\n", so "\r\n" endings become
	 * "\n" and the text ends with a newline even if the file does not.
	 */
	private static String loadTextResource(String location) throws URISyntaxException, IOException {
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
	
	private static IVersion getVersion() {
		// The bundle must hold integer values under major, minor, revision and build; a missing
		// key or non-numeric text throws, and showDialog's catch reports it.
		ResourceBundle rb = ResourceBundle.getBundle("resources/Version");
		final int 
				major = Integer.parseInt(rb.getString("major")),
				minor = Integer.parseInt(rb.getString("minor")),
				revision = Integer.parseInt(rb.getString("revision")),
				build = Integer.parseInt(rb.getString("build"));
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
			// Formats as major.minor.revision Build build; e.g. 1, 2, 3 and 45 give "1.2.3 Build
			// 45".
			public String toString() {
				return new StringBuilder().append(major)
						.append(".").append(minor).append(".").append(revision)
						.append(" Build ").append(build).toString();
			}
		};
	}

}
