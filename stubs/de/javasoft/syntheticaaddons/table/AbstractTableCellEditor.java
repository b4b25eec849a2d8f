// Stand-in for the maker's add-on base class of component table cell editors (not to be had).
package de.javasoft.syntheticaaddons.table;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor around one component made by createEditorComponent(); the table's default editor
 * it wraps decides when an edit may start (e.g. the clicks needed).
 */
public abstract class AbstractTableCellEditor<T extends JComponent> extends AbstractCellEditor implements TableCellEditor {

    protected T editorComponent;
    protected boolean modelDriven;
    protected boolean acceptNullValue;
    private final TableCellEditor defaultEditor;
    private Border normalBorder;
    private boolean refused;

    public AbstractTableCellEditor(TableCellEditor defaultEditor, boolean acceptNullValue) {
        this.defaultEditor = defaultEditor;
        this.acceptNullValue = acceptNullValue;
        editorComponent = createEditorComponent();
    }

    public abstract T createEditorComponent();

    public abstract void setCellEditorValue(Object value);

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        setCellEditorValue(value);
        if (refused) {
            editorComponent.setBorder(normalBorder);
            refused = false;
        }
        return editorComponent;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return defaultEditor == null || defaultEditor.isCellEditable(e);
    }

    /** Marks the editor as holding a refused value until the next edit starts. */
    protected void applyErrorBorder() {
        if (!refused) {
            normalBorder = editorComponent.getBorder();
            refused = true;
        }
        editorComponent.setBorder(new LineBorder(Color.RED));
    }
}
