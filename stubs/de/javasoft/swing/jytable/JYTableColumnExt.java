// Stand-in for the table library's column (de.javasoft.swing.jytable.JYTableColumnExt): a SwingX TableColumnExt
// that names the factory of its filter-row filter.
package de.javasoft.swing.jytable;

import de.javasoft.swing.filter.IColumnFilterFactory;

import javax.swing.table.TableModel;

import org.jdesktop.swingx.table.TableColumnExt;

@SuppressWarnings("serial")
public class JYTableColumnExt extends TableColumnExt {
	private IColumnFilterFactory<TableModel> columnFilterFactory;

	public JYTableColumnExt(int modelIndex) {
		super(modelIndex);
	}

	/** The factory of this column's filter, or null for the default one by column class. */
	public IColumnFilterFactory<TableModel> getColumnFilterFactory() {
		return columnFilterFactory;
	}

	/** Sets the factory; the table's filter row then replaces this column's filter. */
	public void setColumnFilterFactory(IColumnFilterFactory<TableModel> factory) {
		IColumnFilterFactory<TableModel> old = columnFilterFactory;
		columnFilterFactory = factory;
		firePropertyChange("columnFilterFactory", old, factory);
	}
}
