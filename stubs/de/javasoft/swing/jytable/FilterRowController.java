// Stand-in for the table library's filter row controller (reached by de.javasoft.swing.JYTable
// getFilterRowController()): makes each column's ColumnFilter and sets the table's row filter to the
// AND of the columns' row filters.
package de.javasoft.swing.jytable;

import de.javasoft.swing.JYTable;
import de.javasoft.swing.filter.ColumnFilter;
import de.javasoft.swing.filter.ColumnFilterFactories;
import de.javasoft.swing.filter.IColumnFilterFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.RowFilter;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.event.TableColumnModelExtListener;
import org.jdesktop.swingx.table.TableColumnExt;

public class FilterRowController implements TableColumnModelExtListener, PropertyChangeListener {
	private final JYTable table;
	private final Map<TableColumn, ColumnFilter<TableModel>> filters = new HashMap<TableColumn, ColumnFilter<TableModel>>();
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public FilterRowController(JYTable table) {
		this.table = table;
		table.getColumnModel().addColumnModelListener(this);
	}

	/** The column's filter, made on first use by the column's factory or by the default one for its class. */
	public ColumnFilter<TableModel> getColumnFilter(TableColumnExt column) {
		ColumnFilter<TableModel> filter = filters.get(column);
		if (filter == null) {
			IColumnFilterFactory<TableModel> factory = column instanceof JYTableColumnExt
					? ((JYTableColumnExt) column).getColumnFilterFactory() : null;
			int modelIndex = column.getModelIndex();
			if (factory == null) {
				factory = ColumnFilterFactories.forClass(table.getModel().getColumnClass(modelIndex));
			}
			filter = factory.createColumnFilter(modelIndex);
			filter.getRowFilterModel().addPropertyChangeListener(this);
			filters.put(column, filter);
			updateRowFilter();
		}
		return filter;
	}

	/** Listeners told when a column's filter was replaced. */
	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if ("rowFilter".equals(e.getPropertyName())) {
			updateRowFilter();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void updateRowFilter() {
		List<RowFilter<Object, Object>> rowFilters = new ArrayList<RowFilter<Object, Object>>();
		for (TableColumn column : table.getColumns(true)) {
			ColumnFilter<TableModel> filter = filters.get(column);
			RowFilter rowFilter = filter == null ? null : filter.getRowFilterModel().getRowFilter();
			if (rowFilter != null) {
				rowFilters.add(rowFilter);
			}
		}
		table.setRowFilter(rowFilters.isEmpty() ? null
				: rowFilters.size() == 1 ? rowFilters.get(0) : RowFilter.andFilter(rowFilters));
	}

	@Override
	public void columnPropertyChange(PropertyChangeEvent e) {
		if (!"columnFilterFactory".equals(e.getPropertyName())) {
			return;
		}
		ColumnFilter<TableModel> old = filters.remove(e.getSource());
		if (old != null) {
			old.getRowFilterModel().removePropertyChangeListener(this);
			old.release();
			updateRowFilter();
		}
		for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) {
			l.stateChanged(new ChangeEvent(this));
		}
	}

	public void columnAdded(TableColumnModelEvent e) {
	}

	public void columnRemoved(TableColumnModelEvent e) {
	}

	public void columnMoved(TableColumnModelEvent e) {
	}

	public void columnMarginChanged(ChangeEvent e) {
	}

	public void columnSelectionChanged(ListSelectionEvent e) {
	}
}
