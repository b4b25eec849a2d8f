/*
 * Paints a color cell as a combo box with a ColorPopupPanel and a ColorComboBoxRenderer wrapped
 * around the stock list renderer.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;
import de.javasoft.combobox.controls.ColorPopupPanel;

import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ColorComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer {

    public ColorComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
        super(defaultRenderer);
    }

    @Override
    protected JYComboBox createRendererComponent() {
        JYComboBox c = super.createRendererComponent();
        c.setPopupComponent(new ColorPopupPanel(c));
        c.setRenderer(new ColorComboBoxRenderer((ListCellRenderer<Object>) c.getRenderer()));
        return c;
    }

    @Override
    protected void setValue(JYComboBox rendererComponent, Object value) {
        // This overrides the base setValue, so a ComboBoxModel value is never installed as the
        // model; every value goes to setItem.
        rendererComponent.setItem(value);
    }
}
