// Stand-in for the table library's base row filter model: keeps value and rule, makes the row filter
// through createRowFilter() when it is asked for after a change.
package de.javasoft.swing.filter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import javax.swing.RowFilter;

/**
 * Keeps the match value and rule, tells listeners of each real change, and builds the row filter
 * through createRowFilter only on the first getRowFilter call after a change.
 */
public abstract class AbstractRowFilterModel<M> implements IRowFilterModel<M> {
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final int columnIndex;
	private Object matchValue;
	private Object matchRule;
	private RowFilter<? super M, ? super Integer> rowFilter;
	private boolean rowFilterValid;

	protected AbstractRowFilterModel(int columnIndex, Object matchRule) {
		this.columnIndex = columnIndex;
		this.matchRule = matchRule;
	}

	protected abstract RowFilter<? super M, ? super Integer> createRowFilter();

	public int getColumnIndex() {
		return columnIndex;
	}

	public Object getMatchValue() {
		return matchValue;
	}

	public void setMatchValue(Object value) {
		Object old = matchValue;
		if (!Objects.equals(old, value)) {
			matchValue = value;
			changeSupport.firePropertyChange("matchValue", old, value);
			rowFilterChanged();
		}
	}

	public Object getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(Object rule) {
		Object old = matchRule;
		if (!Objects.equals(old, rule)) {
			matchRule = rule;
			changeSupport.firePropertyChange("matchRule", old, rule);
			rowFilterChanged();
		}
	}

	public RowFilter<? super M, ? super Integer> getRowFilter() {
		if (!rowFilterValid) {
			rowFilter = createRowFilter();
			rowFilterValid = true;
		}
		return rowFilter;
	}

	protected void rowFilterChanged() {
		rowFilterValid = false;
		changeSupport.firePropertyChange("rowFilter", null, null);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
}
