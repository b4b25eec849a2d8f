/*
 * Edits a font cell with a combo box whose drop-down is a resizable FontPopupPanel and whose list
 * items are painted by FontComboBoxRenderer. Values go through JYComboBox setItem and getItem
 * rather than through the base model copying. stopCellEditing commits formatted text first and
 * returns false with an error border on a parse failure.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.FontComboBoxEditor;
import de.javasoft.combobox.controls.FontComboBoxRenderer;
import de.javasoft.combobox.controls.FontPopupPanel;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;

public class FontComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public FontComboBoxTableCellEditor(TableCellEditor defaultEditor) {
        this(defaultEditor, false, false);
    }

    public FontComboBoxTableCellEditor(TableCellEditor defaultEditor, boolean editable, boolean acceptNullValue) {
        super(defaultEditor, editable, acceptNullValue);
        if (editable) {
            // An editable combo gets a FontComboBoxEditor that wraps the current editor and honors
            // the null flag; other combos keep the default editor.
            editorComponent.setEditor(new FontComboBoxEditor(editorComponent.getEditor(), this, acceptNullValue));
        }
    }

    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox c = super.createEditorComponent();
        c.setPopupResizable(true);
        FontPopupPanel popup = new FontPopupPanel(c);
        c.setPopupComponent(popup);
        c.setRenderer(new FontComboBoxRenderer((ListCellRenderer<Object>) c.getRenderer()));
        return c;
    }

    @Override
    public void setCellEditorValue(Object value) {
        editorComponent.setItem(value);
    }

    @Override
    public Object getCellEditorValue() {
        return editorComponent.getItem();
    }

    @Override
    public boolean stopCellEditing() {
        try {
            Component ec = editorComponent.getEditor().getEditorComponent();
            if (ec instanceof JFormattedTextField) {
                ((JFormattedTextField) ec).commitEdit();
            }
        } catch (ParseException e) {
            // On a parse failure the cell stays in edit mode with the error border, rather than
            // passing an unparsed value to the table.
            applyErrorBorder();
            return false;
        }
        return super.stopCellEditing();
    }
}
