// Stand-in for the table library's row filters (de.javasoft.swing.sort.RowFilters): the comparison and range
// rules of the comparable column filters and the row filters they make, built on SwingX's GeneralFilter.
package de.javasoft.swing.sort;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.RowFilter;

import org.jdesktop.swingx.sort.RowFilters.GeneralFilter;

public class RowFilters {

	/** Rules comparing a cell with one value. */
	public enum ComparisonTypeExt {
		EQUAL("="), NOT_EQUAL("\u2260"), AFTER(">"), AFTER_EQUAL("\u2265"), BEFORE("<"), BEFORE_EQUAL("\u2264");

		private final String symbol;

		ComparisonTypeExt(String symbol) {
			this.symbol = symbol;
		}

		boolean accepts(int c) {
			switch (this) {
			case EQUAL: return c == 0;
			case NOT_EQUAL: return c != 0;
			case AFTER: return c > 0;
			case AFTER_EQUAL: return c >= 0;
			case BEFORE: return c < 0;
			default: return c <= 0;
			}
		}

		@Override
		public String toString() {
			return symbol;
		}
	}

	/** Rules comparing a cell with a from/to pair (both ends included, a null end is open). */
	public enum RangeType {
		BETWEEN;

		@Override
		public String toString() {
			return "[..]";
		}
	}

	/** Rows whose cell in one of the columns compares with value as the rule says; a null cell never passes. */
	public static RowFilter<Object, Object> comparisonFilter(final ComparisonTypeExt rule, final Object value, int... columns) {
		return new GeneralFilter(columns) {
			@Override
			protected boolean include(Entry<? extends Object, ? extends Object> entry, int index) {
				Object cell = entry.getValue(index);
				return cell != null && rule.accepts(compare(cell, value));
			}
		};
	}

	/** Rows whose cell in one of the columns lies between from and to. */
	public static RowFilter<Object, Object> rangeFilter(final Object from, final Object to, int... columns) {
		return new GeneralFilter(columns) {
			@Override
			protected boolean include(Entry<? extends Object, ? extends Object> entry, int index) {
				Object cell = entry.getValue(index);
				return cell != null && (from == null || compare(cell, from) >= 0) && (to == null || compare(cell, to) <= 0);
			}
		};
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int compare(Object cell, Object value) {
		if (cell instanceof Number && value instanceof Number && cell.getClass() != value.getClass()) {
			return Double.compare(((Number) cell).doubleValue(), ((Number) value).doubleValue());
		}
		if (cell instanceof Date && value instanceof Date) {
			// the filter fields hold days, so a date is compared by its calendar day
			return day((Date) cell).compareTo(day((Date) value));
		}
		if (cell instanceof Comparable && cell.getClass().isInstance(value)) {
			return ((Comparable) cell).compareTo(value);
		}
		return cell.toString().compareToIgnoreCase(String.valueOf(value));
	}

	private static LocalDate day(Date date) {
		return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}
}
