/*
 * Builds and shows the about dialog. It reads an HTML template from the class path and replaces
 * its placeholders with the application version from a resource bundle, the current
 * look-and-feel's name and versions, and the addons version. The filled text goes to the inherited
 * showDialog. Any exception along the way, such as a missing resource, a missing key or a
 * non-numeric version, is caught and shown in a DetailsDialog instead, so the about dialog itself
 * never opens half-filled.
 */
package de.javasoft.mockup.office.dialogs;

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

public class OfficeAboutDialog extends AboutDialog {
    
    /**
     * Fixed HTML header passed as the dialog's description argument, separate from the template
     * text that fills the tabs.
     */
    private static final String description = "<html><b>About SyntheticaOffice</b>" +
    		"<br><br>Click on the tabs below to get informations " +
    		"about the software and the system.<br></html>"; // NON-NLS

    private static final long serialVersionUID = -4062272648930270348L;

    public OfficeAboutDialog(Window owner, boolean modal) {
        super(owner, modal, null, false);
    }

    public static void showDialog(Window owner, boolean sortable) {
	String aboutText = null;
	try {
	    IVersion version = getVersion();
	    
	    // The template is read again on every call and is not cached, so edits to the resource
	    // show up on the next open.
	    aboutText = loadTextResource("/resources/about.html");
	    
	    // Only major, minor and revision are substituted here, so the build number from the bundle
	    // never reaches the template.
	    aboutText = aboutText.replace("{major}", ""+version.getMajor());
	    aboutText = aboutText.replace("{minor}", ""+version.getMinor());
	    aboutText = aboutText.replace("{revision}", ""+version.getRevision());
	    
	    // With a Synthetica look-and-feel all three look-and-feel placeholders come from it;
	    // otherwise both version placeholders become "---" and only the name is taken from the
	    // active look-and-feel.
	    if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {
		SyntheticaLookAndFeel laf = (SyntheticaLookAndFeel) UIManager.getLookAndFeel();
		IVersion syntheticaVersion = laf.getSyntheticaVersion();
		aboutText = aboutText.replace("{syntheticaVersion}", syntheticaVersion.toString());
		String lafName = laf.getName();
		IVersion lafVersion = laf.getVersion();
		aboutText = aboutText.replace("{lafName}", lafName).replace("{lafVersion}", lafVersion.toString());
	    } else {
		aboutText = aboutText.replace("{syntheticaVersion}", "---");
		aboutText = aboutText.replace("{lafName}", UIManager.getLookAndFeel().getName())
	    		 .replace("{lafVersion}", "---");
	    }
	    
	    IVersion addonsVersion = SyntheticaAddonsUtilities.getVersion();
	    aboutText = aboutText.replace("{addonsVersion}", addonsVersion.toString());
	    
	    // The sortable flag from the caller is passed straight through to the inherited dialog.
	    showDialog(owner, null, description, aboutText, null, sortable);
	    
	} catch (Exception e) {
	    // Catching Exception also covers the NullPointerException raised when getResourceAsStream
	    // returns null for a missing template, so that case is reported here too.
	    DetailsDialog.showDialog(owner, null, null, e);
	}
    }

    /**
     * Loads a text resource
     */
    private static String loadTextResource(String location) throws URISyntaxException, IOException {
	BufferedReader reader = new BufferedReader(new InputStreamReader(
		OfficeAboutDialog.class.getResourceAsStream(location)));
	StringBuilder sb = new StringBuilder();
	String line = null;
	// readLine drops the line terminator, so appending "\n" turns "\r\n" files into "\n" text, and
	// any non-empty result ends with a newline; the reader uses the platform's default charset.
	while ((line = reader.readLine()) != null) {
	    sb.append(line);
	    sb.append("\n");
	}
	reader.close();
	return sb.toString();
    }
    
    /**
     * Reads the integer keys major, minor, revision and build from the resources/Version bundle; a
     * missing key throws MissingResourceException and a non-numeric value throws
     * NumberFormatException.
     */
    private static IVersion getVersion() {
        ResourceBundle rb = ResourceBundle.getBundle("resources/Version");
        final int major = Integer.parseInt(rb.getString("major"));
        final int minor = Integer.parseInt(rb.getString("minor"));
        final int revision = Integer.parseInt(rb.getString("revision"));
        final int build = Integer.parseInt(rb.getString("build"));
	// The anonymous IVersion captures the four final locals, so later changes to the bundle do not
	// affect a returned instance.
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
		// For example, major 2, minor 1, revision 0 and build 5 give "2.1.0 Build 5".
		return major + "." + minor + "." + revision + " Build " + build;
	    }
	};
    }
}
