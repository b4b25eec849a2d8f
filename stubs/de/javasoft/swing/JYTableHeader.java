// Stand-in for the table library's header (de.javasoft.swing.JYTableHeader): a SwingX JXTableHeader that lays
// out its cells by a CellLayoutHint, shows every sorted column's order and sorts on clicks: a click sorts by
// that column alone, a click with Ctrl adds the column to the sort (ISortController.toggleSortOrder).
package de.javasoft.swing;

import de.javasoft.swing.jytable.renderer.CellLayoutHint;
import de.javasoft.swing.sort.ISortController;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTableHeader;

/**
 * Sorts the table on odd-numbered left clicks over a column when its row sorter is an
 * ISortController, with Ctrl adding the column to the sort, and wraps the default renderer so each
 * header label takes the CellLayoutHint's alignments and an ascending or descending icon for a
 * sorted column.
 */
@SuppressWarnings("serial")
public class JYTableHeader extends JXTableHeader {
	private CellLayoutHint cellLayoutHint;

	public JYTableHeader(TableColumnModel columnModel) {
		super(columnModel);
	}

	public CellLayoutHint getCellLayoutHint() {
		return cellLayoutHint != null ? cellLayoutHint
				: new CellLayoutHint(SwingConstants.RIGHT, SwingConstants.LEADING, SwingConstants.CENTER);
	}

	public void setCellLayoutHint(CellLayoutHint hint) {
		CellLayoutHint old = cellLayoutHint;
		cellLayoutHint = hint;
		firePropertyChange("cellLayoutHint", old, hint);
		repaint();
	}

	@Override
	protected TableCellRenderer createDefaultRenderer() {
		return new MarkerRenderer(super.createDefaultRenderer());
	}

	@Override
	public void updateUI() {
		super.updateUI();
		TableCellRenderer r = getDefaultRenderer();
		if (r instanceof MarkerRenderer && ((MarkerRenderer) r).delegate instanceof Component) {
			SwingUtilities.updateComponentTreeUI((Component) ((MarkerRenderer) r).delegate);
		}
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		JTable table = getTable();
		RowSorter<?> sorter = table == null ? null : table.getRowSorter();
		if (e.getID() == MouseEvent.MOUSE_CLICKED && sorter instanceof ISortController && isEnabled()
				&& SwingUtilities.isLeftMouseButton(e) && e.getClickCount() % 2 == 1) {
			int column = columnAtPoint(e.getPoint());
			if (column >= 0) {
				((ISortController<?>) sorter).toggleSortOrder(table.convertColumnIndexToModel(column), e.isControlDown());
				return;
			}
		}
		super.processMouseEvent(e);
	}

	private class MarkerRenderer implements TableCellRenderer {
		final TableCellRenderer delegate;

		MarkerRenderer(TableCellRenderer delegate) {
			this.delegate = delegate;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (c instanceof JLabel && table != null) {
				JLabel label = (JLabel) c;
				CellLayoutHint hint = getCellLayoutHint();
				label.setHorizontalAlignment(hint.horizontalAlignment);
				label.setVerticalAlignment(hint.verticalAlignment);
				boolean left = hint.sortMarkerPosition == SwingConstants.LEFT || hint.sortMarkerPosition == SwingConstants.LEADING;
				label.setHorizontalTextPosition(left ? SwingConstants.TRAILING : SwingConstants.LEADING);
				SortOrder order = sortOrder(table, table.convertColumnIndexToModel(column));
				label.setIcon(order == SortOrder.UNSORTED ? null
						: UIManager.getIcon(order == SortOrder.ASCENDING ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
			}
			return c;
		}

		private SortOrder sortOrder(JTable table, int modelColumn) {
			RowSorter<?> sorter = table.getRowSorter();
			if (sorter != null) {
				for (RowSorter.SortKey key : sorter.getSortKeys()) {
					if (key.getColumn() == modelColumn) {
						return key.getSortOrder();
					}
				}
			}
			return SortOrder.UNSORTED;
		}
	}
}
