package de.javasoft;

import java.awt.event.MouseEvent;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Loads MouseEvent before any test shows a window. Its first load takes the AWT lock, and under
 * Xvfb the toolkit thread may hold that lock while it waits for the same class (the pointer
 * crossing a new window), which deadlocks a test that makes its first MouseEvent then.
 */
public class AwtPreload extends RunListener {

	@Override
	public void testRunStarted(Description description) {
		// Calling any static member forces the class to load; the returned text is ignored.
		MouseEvent.getMouseModifiersText(0);
	}
}
