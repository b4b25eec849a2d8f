/*
 * Drives the two filter demo frames on the Swing event thread and checks which rows their JYTable
 * shows after filter-row edits and header clicks. Every Swing call goes through onEdt, which
 * carries a failure back to the JUnit thread. Focus changes are awaited from the JUnit thread by
 * focus, because focus events are delivered on the event thread. The frame field holds the window
 * each test builds, so dispose can close it afterwards. Row checks compare the column-0 values of
 * the visible rows as one list string, so they catch both filtering and order.
 */
package de.javasoft.synthetica.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.javasoft.swing.JYCheckBox;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.jytable.sort.JYTableSortController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.RowSorter.SortKey;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;

/** The two filter demos as a user works them: their filter rows, and sorting by header clicks. */
public class CustomFilterDemosTest {
	/**
	 * Set inside the first onEdt of a test; it stays null if construction fails, and dispose
	 * allows for that.
	 */
	private Window frame;

	/**
	 * Like Runnable but allowed to throw; it has one method, so lambdas fit it as well as
	 * anonymous classes.
	 */
	interface EdtCode {
		void run() throws Exception;
	}

	static void onEdt(final EdtCode code) throws Exception {
		// A one-slot array lets the anonymous Runnable hand the failure out; invokeAndWait returns
		// only after run has finished, so the slot is set before it is read.
		final Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					code.run();
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		});
		// Any Throwable from the code, assertion failures included, is rethrown on the calling
		// thread with the original as cause, so the test fails with it.
		if (failure[0] != null) throw new AssertionError(failure[0]);
	}

	@After
	public void dispose() throws Exception {
		onEdt(new EdtCode() {
			public void run() {
				if (frame != null) frame.dispose();
			}
		});
	}

	/** The first names of the shown rows, in view order. */
	static String names(JYTable table) {
		List<Object> names = new ArrayList<Object>();
		// getRowCount and getValueAt work on view rows, so the list follows the current filter and
		// sort; three shown rows give "[John, Joe, Peter]".
		for (int row = 0; row < table.getRowCount(); row++) names.add(table.getValueAt(row, 0));
		return names.toString();
	}

	/** The filter row cell of a model column. */
	static JComponent filterCell(JYTable table, int column) {
		return table.getFilterRowController().getColumnFilter(table.getColumnExt(column)).getFilteringComponent();
	}

	@Test
	public void triStateBoxAndRunTimeFilter() throws Exception {
		onEdt(new EdtCode() {
			public void run() {
				frame = new CustomFilterComponent();
				JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, frame);
				assertEquals("[John, Joe, Peter]", names(table));
				JYCheckBox box = (JYCheckBox) filterCell(table, 4).getComponent(0);
				assertEquals(JYCheckBox.State.SELECTED, box.getState());
				// Each click moves the tri-state box on: after the first click only the other
				// three rows show; the second leaves it half selected, which filters nothing (all
				// six rows); the third brings back the starting rows.
				box.doClick();
				assertEquals("[Kathy, Sue, Jane]", names(table));
				box.doClick();
				assertEquals(JYCheckBox.State.HALF_SELECTED, box.getState());
				assertEquals(6, table.getRowCount());
				box.doClick();
				assertEquals("[John, Joe, Peter]", names(table));
			}
		});
		// Looked up off the event thread once the frame exists, because the focus waits below poll
		// with sleep and must not block the thread that delivers focus events.
		final JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, frame);
		final JTextField from = (JTextField) filterCell(table, 5).getComponent(1);
		focus(from);
		onEdt(() -> {
			// the run time is typed as the TimeFormatter reads it: 1:05 is 65000 ms
			from.setText("1:05");
			assertEquals("[Joe]", names(table));
			// The column filter's match value is the parsed number, not the typed text.
			assertEquals(65000, table.getFilterRowController().getColumnFilter(table.getColumnExt(5))
					.getRowFilterModel().getMatchValue());
			from.setText("");
		});
		// the emptied field keeps its text when the focus moves on, and filters nothing
		focus(table);
		onEdt(() -> {
			assertEquals("", from.getText());
			assertEquals("[John, Joe, Peter]", names(table));
		});
	}

	static void focus(final Component c) throws Exception {
		// Waits at most five seconds for focus, checking every 20 ms; the assertion fails once the
		// deadline has passed.
		long end = System.currentTimeMillis() + 5000;
		onEdt(() -> c.requestFocusInWindow());
		while (!c.isFocusOwner()) {
			assertTrue("no focus", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// An empty event-thread round trip makes events queued while focus arrived, such as the
		// previous owner's focus-lost handling, run before the caller goes on.
		onEdt(() -> { });
	}

	@Test
	public void yearsFilterAndNotStartsWithRule() throws Exception {
		onEdt(new EdtCode() {
			public void run() {
				frame = new CustomTextFilter();
				JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, frame);
				assertEquals("[Kathy, John, Jane, Joe, Peter]", names(table));
				JComponent cell = filterCell(table, 0);
				JComboBox<?> rule = (JComboBox<?>) cell.getComponent(0);
				assertEquals("beginnt nicht mit", String.valueOf(rule.getSelectedItem()));
				((JTextField) cell.getComponent(1)).setText("jo");
				assertEquals("[Kathy, Jane, Peter]", names(table));
				rule.setSelectedIndex(1); // starts with
				assertEquals("[John, Joe]", names(table));
			}
		});
	}

	static void click(JTableHeader header, int column, boolean ctrl) {
		Rectangle r = header.getHeaderRect(column);
		// A single BUTTON1 click at the centre of the header cell, dispatched synchronously to the
		// header's listeners, so the new sort is in place when this returns; ctrl sets
		// CTRL_DOWN_MASK.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				ctrl ? InputEvent.CTRL_DOWN_MASK : 0, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void headerClicksSortByOneOrMoreColumns() throws Exception {
		onEdt(new EdtCode() {
			public void run() {
				frame = new CustomTextFilter();
				JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, frame);
				JTableHeader header = table.getTableHeader();
				click(header, 4, false); // Active: inactive first
				assertEquals("[Kathy, Jane, John, Joe, Peter]", names(table));
				click(header, 0, true); // Ctrl: then by first name
				assertEquals("[Jane, Kathy, Joe, John, Peter]", names(table));
				// A second Ctrl click on the same column reverses its order but keeps Active as
				// the first key: Kathy, Jane, then Peter, John, Joe.
				click(header, 0, true);
				assertEquals("[Kathy, Jane, Peter, John, Joe]", names(table));
				JYTableSortController<?> sorter = (JYTableSortController<?>) table.getRowSorter();
				assertEquals(2, sorter.getSortCount());
				// Model column 0 has sort index 1, so first name is the second key, after Active.
				assertEquals(1, sorter.getSortIndex(0));
				click(header, 3, false); // a plain click sorts by that column alone
				List<SortKey> keys = new ArrayList<SortKey>(sorter.getSortKeys());
				assertEquals(1, keys.size());
				assertEquals(new SortKey(3, SortOrder.ASCENDING), keys.get(0));
				assertEquals("[John, Peter, Kathy, Joe, Jane]", names(table));
			}
		});
	}
}
