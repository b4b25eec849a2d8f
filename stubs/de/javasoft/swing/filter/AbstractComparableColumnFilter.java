// Stand-in for the table library's base of the comparable column filters
// (de.javasoft.swing.filter.AbstractComparableColumnFilter): a ComparableRowFilterModel by default, and the
// Boundaries (from, to) value of range rules.
package de.javasoft.swing.filter;

import java.util.Objects;

public abstract class AbstractComparableColumnFilter<M> extends ColumnFilter<M> {

	public AbstractComparableColumnFilter(int columnIndex) {
		super(columnIndex, new ComparableRowFilterModel<M>(columnIndex));
	}

	public AbstractComparableColumnFilter(int columnIndex, IRowFilterModel<M> filterModel) {
		super(columnIndex, filterModel);
	}

	/** The match value of a range rule; a null end is open. */
	public static class Boundaries {
		public final Object from;
		public final Object to;

		public Boundaries(Object from, Object to) {
			this.from = from;
			this.to = to;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Boundaries && Objects.equals(from, ((Boundaries) o).from)
					&& Objects.equals(to, ((Boundaries) o).to);
		}

		@Override
		public int hashCode() {
			return Objects.hash(from, to);
		}
	}
}
