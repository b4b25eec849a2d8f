package de.javasoft.mockup.paint;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;

/**
 * The paint app installs its look and feel with a loadCustomXML override that loads a custom
 * XML config (SyntheticaPaintMockup.main); the same override is used here with other configs.
 */
public class CustomControlsConfigTest {
	private final LookAndFeel old = UIManager.getLookAndFeel();

	@After
	public void restore() throws Exception {
		UIManager.setLookAndFeel(old);
	}

	/** Installs the paint app's look and feel with the given config resource. */
	private static void install(final String config) throws Exception {
		UIManager.setLookAndFeel(new SyntheticaBlackEyeLookAndFeel() {
			@Override
			protected void loadCustomXML() throws ParseException {
				loadXMLConfig(config);
			}
		});
	}

	/** Writes a config into the test class folder, where the look and feel finds it as a resource. */
	private static String resource(String name, String xml) throws Exception {
		Path dir = Paths.get(CustomControlsConfigTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Files.write(dir.resolve(name), xml.getBytes(StandardCharsets.UTF_8));
		return "/" + name;
	}

	@Test
	public void malformedOrMissingConfigGivesParseException() throws Exception {
		for (String config : new String[] { resource("Malformed.xml", "<config><property name=\"a\"</config>"), "/resources/NoSuchConfig.xml" }) {
			try {
				install(config);
				fail(config + " installed");
			} catch (IllegalStateException e) {
				assertTrue(config, e.getCause() instanceof ParseException);
			}
		}
	}
}
