// Stand-in for the table library's row filter model (de.javasoft.swing.filter.IRowFilterModel): a column's
// match value and match rule, and the row filter they make. Changes fire the properties "matchValue",
// "matchRule" and "rowFilter".
package de.javasoft.swing.filter;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.RowFilter;

public interface IRowFilterModel<M> {
	Object getMatchValue();

	void setMatchValue(Object value);

	Object getMatchRule();

	void setMatchRule(Object rule);

	/** The rules a user may choose from. */
	List<?> getMatchRules();

	/** The row filter of the current value and rule, or null when it keeps every row. */
	RowFilter<? super M, ? super Integer> getRowFilter();

	void addPropertyChangeListener(PropertyChangeListener l);

	void removePropertyChangeListener(PropertyChangeListener l);
}
