/*
 * Paints a Date cell through a borderless, non-opaque JYDateComboBox that is created directly
 * instead of by the base factory.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.JYDateComboBox;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.util.Date;

import javax.swing.table.TableCellRenderer;

public class DateComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer {

    public DateComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
        super(defaultRenderer);
    }

    @Override
    protected JYComboBox createRendererComponent() {
        JYComboBox c = new JYDateComboBox();
        c.setBorder(SyntheticaLookAndFeel.getInstance().createEmptyBorder(0, 0, 0, 0, true));
        c.putClientProperty("Synthetica.opaque", false);
        return c;
    }

    @Override
    protected void setValue(JYComboBox rendererComponent, Object value) {
        ((JYDateComboBox) rendererComponent).setDate((Date) value);
    }
}
