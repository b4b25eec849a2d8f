/*
 * Base combo-box cell editor: it builds a JYComboBox that ends editing whenever the combo fires an
 * action, and it moves focus into the combo once the table shows it. setCellEditorValue loads a
 * copy of either a plain value or a whole ComboBoxModel and records which kind it got in
 * modelDriven; getCellEditorValue then returns the same kind.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.syntheticaaddons.table.AbstractTableCellEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

public class JYComboBoxTableCellEditor extends AbstractTableCellEditor<JYComboBox> {

    public JYComboBoxTableCellEditor(TableCellEditor defaultEditor) {
        this(defaultEditor, false, false);
    }

    public JYComboBoxTableCellEditor(TableCellEditor defaultEditor, boolean editable, boolean acceptNullValue) {
        super(defaultEditor, acceptNullValue);
        editorComponent.setEditable(editable);
    }

    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox c = new JYComboBox();
        c.setPopupResizable(true);
        c.putClientProperty("Synthetica.opaque", false);
        c.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);

        c.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                stopCellEditing();
            }
        });
        return c;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The focus request is deferred because the table places the returned component only after
        // this method returns. An editable combo focuses its text field so that typing goes
        // straight into it.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (editorComponent.isEditable()) {
                    editorComponent.getEditor().getEditorComponent().requestFocusInWindow();
                } else {
                    editorComponent.requestFocusInWindow();
                }
            }
        });
        return c;
    }

    public void setCellEditorValue(Object value) {
        modelDriven = (value instanceof ComboBoxModel);
        ComboBoxModel<Object> m = null;
        // For a plain value, the current items, say A, B and C, are copied into a new
        // DefaultComboBoxModel and the value, say B, is selected. DefaultComboBoxModel also
        // accepts a selection that is not among its items.
        if (!modelDriven) {
            m = new DefaultComboBoxModel<Object>();
            ComboBoxModel<?> model = editorComponent.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                ((DefaultComboBoxModel) m).addElement(model.getElementAt(i));
            }
            m.setSelectedItem(value);
        } else {
            ComboBoxModel<Object> model = (ComboBoxModel) value;
            // A model that is not Cloneable must be a DefaultComboBoxModel with a public
            // no-argument constructor, and its items and selection are copied into it. A Cloneable
            // model needs a public clone method. Any reflection failure is rethrown as a
            // RuntimeException.
            if (!(model instanceof Cloneable)) {
                try {
                    m = (DefaultComboBoxModel) model.getClass().getConstructor().newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                for (int i = 0; i < model.getSize(); i++) {
                    ((DefaultComboBoxModel) m).addElement(model.getElementAt(i));
                }
                m.setSelectedItem(model.getSelectedItem());
            } else {
                try {
                    m = (ComboBoxModel) model.getClass().getMethod("clone").invoke(model);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        editorComponent.setModel(m);
    }

    @Override
    public Object getCellEditorValue() {
        if (modelDriven) {
            return editorComponent.getModel();
        } else {
            return editorComponent.getSelectedItem();
        }
    }

    @Override
    public boolean stopCellEditing() {
        if (editorComponent != null) {
            String text = ((JTextField) editorComponent.getEditor().getEditorComponent()).getText();
            // Empty text fails only when the combo is editable and acceptNullValue is false; the
            // error border shows and false keeps the editor open. Otherwise fireEditingStopped
            // notifies listeners and true is returned.
            if (editorComponent.isEditable() && !acceptNullValue && (text == null || text.length() == 0)) {
                applyErrorBorder();
                return false;
            }
        }
        fireEditingStopped();
        return true;
    }
}
