/*
 * Shows an about dialog whose HTML comes from a template resource with placeholders. The
 * placeholders are filled with HiDPI-scaled image sizes, the application version from a "Version"
 * resource bundle, and the look-and-feel and add-ons versions. Any failure while building or
 * showing the dialog is reported in a DetailsDialog instead.
 */
package de.javasoft.mockup.tunes.dialogs;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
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

public class AppAboutDialog extends AboutDialog{
    private static final 	String		description				= "<html><b>About SyntheticaTunes</b><br><br>Click on the tabs below to get informations about the software and the system.<br></html>";
    
	public AppAboutDialog(Window owner, boolean modal) {
	    super(owner, modal, null, false);
    }
	
	public static void showDialog(Window owner, boolean sortable){
		String aboutText = null;
		try{
			IVersion version = getVersion();
			aboutText = loadTextResource("/resources/about.html");
			// String.replace substitutes every occurrence. Scaling keeps the image sizes in the
			// HTML matched to display scaling.
			aboutText = aboutText.replace("{tunes32.width}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{tunes32.height}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{tunesLogoHelp.width}", ""+HiDpi.scale(270));
			aboutText = aboutText.replace("{tunesLogoHelp.height}", ""+HiDpi.scale(32));
			aboutText = aboutText.replace("{major}", version.getMajor() + "");
			aboutText = aboutText.replace("{minor}", version.getMinor() + "");
			aboutText = aboutText.replace("{revision}", version.getRevision() + "");
			// Only a Synthetica look and feel exposes a Synthetica version, so any other look and
			// feel shows "---" for both version fields.
			if (UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel){
				SyntheticaLookAndFeel laf = (SyntheticaLookAndFeel)UIManager.getLookAndFeel();
				IVersion syntheticaVersion = laf.getSyntheticaVersion();
				aboutText = aboutText.replace("{syntheticaVersion}", syntheticaVersion.toString());
				String lafName = laf.getName();
				IVersion lafVersion = laf.getVersion();
				aboutText = aboutText.replace("{lafName}", lafName);
				aboutText = aboutText.replace("{lafVersion}", lafVersion.toString());
			} else{
				aboutText = aboutText.replace("{syntheticaVersion}", "---");
				aboutText = aboutText.replace("{lafName}", UIManager.getLookAndFeel().getName());
				aboutText = aboutText.replace("{lafVersion}", "---");
			}
			IVersion addonsVersion = SyntheticaAddonsUtilities.getVersion();
			aboutText = aboutText.replace("{addonsVersion}", addonsVersion.toString());
			// The "/resources/" base URL lets relative image paths in the HTML resolve against the
			// classpath.
			showDialog(owner	, null , description, aboutText, AppAboutDialog.class.getResource("/resources/"), null, sortable);
		} catch(Exception e){
			// This also catches a missing template or bundle key and a non-numeric version value.
			DetailsDialog.showDialog(owner	, null , null, e);
		}
	}
	
	// ##################################################################################
	// HELPER
	// ##################################################################################

    private static String loadTextResource(String location) throws URISyntaxException, IOException {
		// Reads with the platform default charset and rebuilds the text with "\n" after every
		// line, including the last one.
		BufferedReader reader = new BufferedReader(new InputStreamReader(AppAboutDialog.class.getResourceAsStream(location)));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while((line = reader.readLine()) != null){
			sb.append(line);
			sb.append("\n");
		}
		reader.close();
		return sb.toString();
	}
    
    private static IVersion getVersion() {
		// All four keys must exist and parse as int; otherwise the exception reaches the catch
		// block in showDialog.
		ResourceBundle rb = ResourceBundle.getBundle("resources/Version");
		int major = Integer.parseInt(rb.getString("major")),
		minor = Integer.parseInt(rb.getString("minor")),
		revision = Integer.parseInt(rb.getString("revision")),
		build = Integer.parseInt(rb.getString("build"));
		return new IVersion(){
			public int getBuild() {
				return build;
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
			public String toString(){
				// For example, major 2, minor 1, revision 0 and build 7 give "2.1.0 Build 7".
				return major + "." + minor + "." + revision + " Build " + build;
			}
		};
	}
}
