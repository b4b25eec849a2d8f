/*
 * Runs callables on the Swing event thread and blocks until they finish, so the test thread can
 * read and change components without racing that thread. waitFor polls a condition through call
 * until it holds or about 12 s pass. dialog builds on waitFor to return a showing dialog.
 */
package de.javasoft.mockup.tunes;

import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/** Event-thread calls and waits for the tunes tests. */
class Edt {
	/**
	 * Must not be called on the event thread. get would then wait for a task queued behind the one
	 * that is running, and never return.
	 */
	static <T> T call(Callable<T> c) throws Exception {
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeLater(f);
		try {
			return f.get();
		} catch (ExecutionException e) {
			// Assertion failures are Errors, so they are rethrown as they are and fail the test
			// with their own message.
			if (e.getCause() instanceof Error)
				throw (Error)e.getCause();
			// A Callable can only throw Exceptions besides Errors, so this cast holds.
			throw (Exception)e.getCause();
		}
	}

	/**
	 * Every check runs on the event thread, 20 ms apart; the assertion fails with "timed out" once
	 * about 12000 ms have passed.
	 */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 12000;
		while (!call(cond)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * If several dialogs are showing, the last one in Window.getWindows order is returned. The
	 * one-element array lets the lambda hand back its find.
	 */
	static Window dialog() throws Exception {
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}
}
