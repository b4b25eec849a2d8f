// Stand-in for the maker's add-on base class of component table cell renderers (not to be had).
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell with one component made by createRendererComponent(), in the colours (and, on the
 * focused cell, the border) that the wrapped default renderer gives the cell.
 */
public abstract class AbstractTableCellRenderer<T extends JComponent> implements TableCellRenderer {

    private final TableCellRenderer defaultRenderer;
    private T rendererComponent;
    private Border border;

    public AbstractTableCellRenderer(TableCellRenderer defaultRenderer) {
        this.defaultRenderer = defaultRenderer;
    }

    protected abstract T createRendererComponent();

    protected abstract void setValue(T rendererComponent, Object value);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (rendererComponent == null) {
            rendererComponent = createRendererComponent();
            border = rendererComponent.getBorder();
        }
        Component d = defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        rendererComponent.setBackground(d.getBackground());
        rendererComponent.setForeground(d.getForeground());
        rendererComponent.setBorder(hasFocus && d instanceof JComponent ? ((JComponent) d).getBorder() : border);
        setValue(rendererComponent, value);
        return rendererComponent;
    }
}
