/*
 * Paints a Boolean table cell as a combo box that holds Boolean.TRUE and Boolean.FALSE, labelled
 * "True" and "False"; the inherited setValue selects the cell value among these items.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public class BooleanComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer {

    public BooleanComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
        super(defaultRenderer);
    }

    @Override
    protected JYComboBox createRendererComponent() {
        JYComboBox combo = super.createRendererComponent();
        // Both items are added so that the base setValue finds a Boolean cell value in the model.
        // A value that is not in the list of a non-editable JComboBox leaves the selection
        // unchanged.
        combo.addItem(Boolean.TRUE);
        combo.addItem(Boolean.FALSE);
        final ListCellRenderer<Object> defaultRenderer = (ListCellRenderer<Object>) combo.getRenderer();
        combo.setRenderer(new ListCellRenderer<Object>() {

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The stock renderer supplies selection colors and font; only the text is
                // overridden below.
                JLabel l = (JLabel) defaultRenderer.
                        getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null cell value keeps the stock renderer's empty text.
                if (Boolean.TRUE.equals(value)) {
                    l.setText("True");
                } else if (Boolean.FALSE.equals(value)) {
                    l.setText("False");
                }
                return l;
            }
        });
        return combo;
    }
}
