/*
 * Base combo-box cell renderer: a borderless, non-opaque JYComboBox whose setValue installs a
 * ComboBoxModel cell value as its model and otherwise selects the value.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.syntheticaaddons.table.AbstractTableCellRenderer;

import javax.swing.ComboBoxModel;
import javax.swing.table.TableCellRenderer;

public class JYComboBoxTableCellRenderer extends AbstractTableCellRenderer<JYComboBox> {

    public JYComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
        super(defaultRenderer);
    }

    @Override
    protected JYComboBox createRendererComponent() {
        JYComboBox c = new JYComboBox();
        c.setBorder(SyntheticaLookAndFeel.getInstance().createEmptyBorder(0, 0, 0, 0, true));
        c.putClientProperty("Synthetica.opaque", false);
        return c;
    }

    @Override
    protected void setValue(JYComboBox rendererComponent, Object value) {
        if (value instanceof ComboBoxModel) {
            rendererComponent.setModel((ComboBoxModel) value);
        } else {
            // For a non-editable JComboBox, a value that is not in the model leaves the previous
            // selection showing.
            rendererComponent.setSelectedItem(value);
        }
    }
}
