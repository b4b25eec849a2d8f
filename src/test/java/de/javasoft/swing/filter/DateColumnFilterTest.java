package de.javasoft.swing.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.javasoft.swing.DateComboBox;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.sort.RowFilters;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** A date column of the table filtered through its DateColumnFilter, by one date and by a range. */
public class DateColumnFilterTest {

	/**
	 * Midnight of that March day, in the default time zone.
	 */
	static Date day(int d) {
		return new GregorianCalendar(2020, Calendar.MARCH, d).getTime();
	}

	/**
	 * Half past the given hour on that day.
	 */
	static Date at(int d, int hour) {
		return new GregorianCalendar(2020, Calendar.MARCH, d, hour, 30).getTime();
	}

	@Test
	public void filtersByOneDateAndByRange() throws Exception {
		// A failure on the event thread is kept and rethrown here as the cause of an
		// AssertionError.
		final Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					check();
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		});
		if (failure[0] != null) throw new AssertionError(failure[0]);
	}

	@SuppressWarnings("rawtypes")
	void check() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { at(1, 10) }, { at(5, 18) }, { at(9, 8) }, { at(12, 23) } },
				new Object[] { "Date" }) {
			// The Date column class makes the table give this column a DateColumnFilter, as
			// checked below.
			@Override
			public Class<?> getColumnClass(int column) {
				return Date.class;
			}
		};
		JYTable table = new JYTable(model);
		ColumnFilter filter = table.getFilterRowController().getColumnFilter(table.getColumnExt(0));
		assertTrue(filter instanceof DateColumnFilter);
		JComponent cell = filter.getFilteringComponent();
		JComboBox rule = (JComboBox) cell.getComponent(0);
		DateComboBox from = (DateComboBox) cell.getComponent(1), to = (DateComboBox) cell.getComponent(2);
		// Only one date field shows until the range rule is picked.
		assertFalse(to.isVisible());

		// the fields hold days at midnight, the cells a time of day: the day decides
		from.setDate(day(9));
		assertEquals(1, table.getRowCount());
		assertEquals(at(9, 8), table.getValueAt(0, 0));

		rule.setSelectedIndex(rule.getItemCount() - 1); // the range rule
		assertEquals(RowFilters.RangeType.BETWEEN, filter.getRowFilterModel().getMatchRule());
		assertTrue(to.isVisible());
		assertEquals(2, table.getRowCount()); // from the 9th on, open end
		to.setDate(day(10));
		// Up to the 10th keeps only the 9th; the 12th falls out.
		assertEquals(1, table.getRowCount());

		// a range set on the model shows in both fields and filters the rows
		filter.getRowFilterModel().setMatchValue(new AbstractComparableColumnFilter.Boundaries(day(2), day(9)));
		assertEquals(day(2), from.getDate());
		assertEquals(day(9), to.getDate());
		assertEquals(2, table.getRowCount()); // the 5th and the 9th, the range's last day

		// A null match value clears the filter, so all 4 rows show again.
		filter.getRowFilterModel().setMatchValue(null);
		assertEquals(4, table.getRowCount());
	}
}
