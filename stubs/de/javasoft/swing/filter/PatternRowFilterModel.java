// Stand-in for the table library's text row filter model (de.javasoft.swing.filter.PatternRowFilterModel):
// case-insensitive contains / starts with / ends with / equals, handed on to SwingX's regex filter.
package de.javasoft.swing.filter;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.RowFilter;

public class PatternRowFilterModel<M> extends AbstractRowFilterModel<M> {
	public static final String CONTAINS = "CONTAINS";
	public static final String STARTS_WITH = "STARTS_WITH";
	public static final String ENDS_WITH = "ENDS_WITH";
	public static final String EQUALS = "EQUALS";
	private static final List<String> RULES = Arrays.asList(CONTAINS, STARTS_WITH, ENDS_WITH, EQUALS);

	public PatternRowFilterModel(int columnIndex) {
		this(columnIndex, CONTAINS);
	}

	public PatternRowFilterModel(int columnIndex, String matchRule) {
		super(columnIndex, matchRule);
	}

	public List<String> getMatchRules() {
		return RULES;
	}

	@Override
	protected RowFilter<? super M, ? super Integer> createRowFilter() {
		Object value = getMatchValue();
		if (value == null || value.toString().isEmpty()) {
			return null;
		}
		String quoted = Pattern.quote(value.toString());
		Object rule = getMatchRule();
		String regex = STARTS_WITH.equals(rule) ? "^" + quoted : ENDS_WITH.equals(rule) ? quoted + "$"
				: EQUALS.equals(rule) ? "^" + quoted + "$" : quoted;
		return org.jdesktop.swingx.sort.RowFilters.regexFilter(Pattern.CASE_INSENSITIVE, regex, getColumnIndex());
	}
}
