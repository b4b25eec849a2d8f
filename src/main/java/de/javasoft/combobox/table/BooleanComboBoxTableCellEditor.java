/*
 * Builds a non-editable table cell editor whose drop-down offers only Boolean.FALSE and
 * Boolean.TRUE, labelled "False" and "True". The inherited value handling selects the cell's
 * Boolean in a copy of these two items and returns the chosen item.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;

public class BooleanComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public BooleanComboBoxTableCellEditor(TableCellEditor defaultEditor) {
        // With editable false, the base stopCellEditing skips its empty-text check, so any
        // selection commits.
        super(defaultEditor, false, false);
    }

    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox combo = super.createEditorComponent();
        combo.setPopupResizable(false);
        combo.addItem(Boolean.FALSE);
        combo.addItem(Boolean.TRUE);
        // The stock renderer is wrapped so that it still supplies colors and font, and only the
        // label text is replaced.
        final ListCellRenderer<Object> defaultRenderer = (ListCellRenderer<Object>) combo.getRenderer();
        combo.setRenderer(new ListCellRenderer<Object>() {

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel l = (JLabel) defaultRenderer.
                        getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if ((Boolean) value == true) {
                    l.setText("True");
                } else {
                    l.setText("False");
                }
                return l;
            }
        });
        return combo;
    }
}
