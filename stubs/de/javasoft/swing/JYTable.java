// Stand-in for the table library's table (de.javasoft.swing.JYTable): a SwingX JXTable whose columns are
// JYTableColumnExt, whose header is a JYTableHeader, whose row sorter is the project's JYTableSortController
// and whose column filters (shown by JYTableScrollPane) come from its FilterRowController.
package de.javasoft.swing;

import de.javasoft.swing.jytable.FilterRowController;
import de.javasoft.swing.jytable.JYTableColumnExt;
import de.javasoft.swing.jytable.sort.JYTableSortController;

import javax.swing.RowSorter;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnFactory;
import org.jdesktop.swingx.table.TableColumnExt;

@SuppressWarnings("serial")
public class JYTable extends JXTable {
	private static final ColumnFactory COLUMN_FACTORY = new ColumnFactory() {
		@Override
		public TableColumnExt createTableColumn(int modelIndex) {
			return new JYTableColumnExt(modelIndex);
		}
	};
	private FilterRowController filterRowController;

	public JYTable(TableModel model) {
		super(model);
	}

	@Override
	public ColumnFactory getColumnFactory() {
		return COLUMN_FACTORY;
	}

	@Override
	protected RowSorter<? extends TableModel> createDefaultRowSorter() {
		return new JYTableSortController<TableModel>(getModel());
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new JYTableHeader(columnModel);
	}

	public FilterRowController getFilterRowController() {
		if (filterRowController == null) {
			filterRowController = new FilterRowController(this);
		}
		return filterRowController;
	}
}
