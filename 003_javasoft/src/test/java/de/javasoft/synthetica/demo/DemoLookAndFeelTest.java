package de.javasoft.synthetica.demo;

import static org.junit.Assert.assertSame;

import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

/** Each filter demo's main picks its look and feel by a part of its name before it builds its frame. */
public class DemoLookAndFeelTest {
	private final LookAndFeel old = UIManager.getLookAndFeel();

	@After
	public void restore() throws Exception {
		EventQueue.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
		UIManager.setLookAndFeel(old);
	}

	@Test
	public void demoMainsSetTheLookAndFeelTheyName() throws Exception {
		CustomFilterComponent.main(new String[0]); // "Black"
		EventQueue.invokeAndWait(() -> {
		});
		assertSame(SyntheticaBlackEyeLookAndFeel.class, UIManager.getLookAndFeel().getClass());
		CustomTextFilter.main(new String[0]); // "Stand"
		EventQueue.invokeAndWait(() -> {
		});
		assertSame(SyntheticaStandardLookAndFeel.class, UIManager.getLookAndFeel().getClass());
	}
}
