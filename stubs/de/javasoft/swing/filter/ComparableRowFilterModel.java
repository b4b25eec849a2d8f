// Stand-in for the table library's comparable row filter model: compares cells with the match value by a
// RowFilters.ComparisonTypeExt rule, or with a Boundaries pair by a RowFilters.RangeType rule.
package de.javasoft.swing.filter;

import de.javasoft.swing.filter.AbstractComparableColumnFilter.Boundaries;
import de.javasoft.swing.sort.RowFilters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.RowFilter;

public class ComparableRowFilterModel<M> extends AbstractRowFilterModel<M> {

	public ComparableRowFilterModel(int columnIndex) {
		super(columnIndex, RowFilters.ComparisonTypeExt.EQUAL);
	}

	public List<Object> getMatchRules() {
		List<Object> rules = new ArrayList<Object>(Arrays.asList(RowFilters.ComparisonTypeExt.values()));
		rules.addAll(Arrays.asList(RowFilters.RangeType.values()));
		return rules;
	}

	@Override
	protected RowFilter<? super M, ? super Integer> createRowFilter() {
		Object value = getMatchValue();
		Object rule = getMatchRule();
		Object to = null;
		if (value instanceof Boundaries) {
			to = ((Boundaries) value).to;
			value = ((Boundaries) value).from;
		}
		if (rule instanceof RowFilters.RangeType) {
			return value == null && to == null ? null : RowFilters.rangeFilter(value, to, getColumnIndex());
		}
		return value == null ? null
				: RowFilters.comparisonFilter((RowFilters.ComparisonTypeExt) rule, value, getColumnIndex());
	}
}
