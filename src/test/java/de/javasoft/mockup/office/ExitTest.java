package de.javasoft.mockup.office;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** File > Exit ends the program; it runs in a JVM of its own so that the test's JVM lives on. */
public class ExitTest {

	@Test
	public void exitEndsTheProgramWithStatusZero() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Probe.class.getName())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// 60 s covers the probe's worst case: up to 30 s for the frame to show plus 10 s after
		// Exit.
		assertTrue("the program ended", p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/** Starts the app, clicks File > Exit; 2: no frame, 3: still running after Exit. */
	public static class Probe {
		public static void main(String[] args) throws Exception {
			SyntheticaOffice.main(args);
			// Polls every 100 ms, so 300 rounds give the frame about 30 s before status 2.
			for (int i = 0; SyntheticaOffice.getInstance() == null || !SyntheticaOffice.getInstance().isShowing(); i++) {
				if (i == 300) {
					System.exit(2);
				}
				Thread.sleep(100);
			}
			SwingUtilities.invokeLater(() -> {
				JMenu file = SyntheticaOffice.getInstance().getJMenuBar().getMenu(0);
				OfficeAppTest.item(file, "Exit").doClick();
			});
			// If Exit ends the JVM, this sleep never finishes; status 3 means it did not.
			Thread.sleep(10000);
			System.exit(3);
		}
	}
}
