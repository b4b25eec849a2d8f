// Stand-in for the table library's scroll pane (de.javasoft.swing.JYTableScrollPane): shows under the table
// header the filter row, one filtering component (of the column's ColumnFilter) per visible column.
package de.javasoft.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Puts a filter row under the table's header with one filtering component per table column, laid
 * out at the column widths and rebuilt when columns are added, removed or moved or when the filter
 * row controller reports a change.
 */
@SuppressWarnings("serial")
public class JYTableScrollPane extends JScrollPane {
	private JYTable table;
	private FilterRow filterRow;

	public JYTableScrollPane(JYTable table) {
		super(table);
		this.table = table;
	}

	/** The table's header comes here when the table is added; it is shown above the filter row. */
	@Override
	public void setColumnHeaderView(Component view) {
		if (table != null && view instanceof JTableHeader) {
			if (filterRow == null) {
				filterRow = new FilterRow();
			}
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(view, BorderLayout.NORTH);
			panel.add(filterRow, BorderLayout.SOUTH);
			view = panel;
		}
		super.setColumnHeaderView(view);
	}

	private class FilterRow extends JPanel implements TableColumnModelListener, ChangeListener {

		FilterRow() {
			super(null);
			table.getColumnModel().addColumnModelListener(this);
			table.getFilterRowController().addChangeListener(this);
			rebuild();
		}

		private void rebuild() {
			removeAll();
			for (TableColumn column : table.getColumns()) {
				add(table.getFilterRowController().getColumnFilter((TableColumnExt) column).getFilteringComponent());
			}
			revalidate();
			repaint();
		}

		@Override
		public void doLayout() {
			TableColumnModel columns = table.getColumnModel();
			int x = 0;
			for (int i = 0; i < columns.getColumnCount() && i < getComponentCount(); i++) {
				int width = columns.getColumn(i).getWidth();
				getComponent(i).setBounds(x, 0, width, getHeight());
				x += width;
			}
		}

		@Override
		public Dimension getPreferredSize() {
			int height = 0;
			for (Component c : getComponents()) {
				height = Math.max(height, c.getPreferredSize().height);
			}
			return new Dimension(table.getColumnModel().getTotalColumnWidth(), height);
		}

		public void stateChanged(ChangeEvent e) {
			rebuild();
		}

		public void columnAdded(TableColumnModelEvent e) {
			rebuild();
		}

		public void columnRemoved(TableColumnModelEvent e) {
			rebuild();
		}

		public void columnMoved(TableColumnModelEvent e) {
			if (e.getFromIndex() != e.getToIndex()) {
				rebuild();
			}
		}

		public void columnMarginChanged(ChangeEvent e) {
			revalidate();
			repaint();
		}

		public void columnSelectionChanged(ListSelectionEvent e) {
		}
	}
}
