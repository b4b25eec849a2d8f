package de.javasoft.synthetica.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.jdesktop.swingx.test.InteractiveTestCase;
import org.junit.After;
import org.junit.Test;

import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

/** The filter demos pick their look and feel by a part of its name, as their mains do. */
public class DemoLookAndFeelTest {
	private final LookAndFeel old = UIManager.getLookAndFeel();

	@After
	public void restore() throws Exception {
		UIManager.setLookAndFeel(old);
	}

	@Test
	public void setLafPicksTheInstalledLookAndFeelByName() throws Exception {
		assertTrue(InteractiveTestCase.setLAF("Black")); // CustomFilterComponent
		assertTrue(UIManager.getLookAndFeel() instanceof SyntheticaBlackEyeLookAndFeel);
		assertTrue(InteractiveTestCase.setLAF("Stand")); // CustomTextFilter
		LookAndFeel standard = UIManager.getLookAndFeel();
		assertSame(SyntheticaStandardLookAndFeel.class, standard.getClass());
		// an unknown name keeps the look and feel in use
		assertFalse(InteractiveTestCase.setLAF("NoSuchLookAndFeel"));
		assertSame(standard, UIManager.getLookAndFeel());
	}
}
