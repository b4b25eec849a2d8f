/*
 * Paints a font cell as a combo box with a FontPopupPanel and a FontComboBoxRenderer wrapped
 * around the stock list renderer.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.FontComboBoxRenderer;
import de.javasoft.combobox.controls.FontPopupPanel;

import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public class FontComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer {

    public FontComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
        super(defaultRenderer);
    }

    @Override
    protected JYComboBox createRendererComponent() {
        JYComboBox c = super.createRendererComponent();
        c.setPopupComponent(new FontPopupPanel(c));
        c.setRenderer(new FontComboBoxRenderer((ListCellRenderer<Object>) c.getRenderer()));
        return c;
    }

    @Override
    protected void setValue(JYComboBox rendererComponent, Object value) {
        // Overriding setValue sends every value, a ComboBoxModel included, to setItem instead of
        // to the base model and selection logic.
        rendererComponent.setItem(value);
    }
}
