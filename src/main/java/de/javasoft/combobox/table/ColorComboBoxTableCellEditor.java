/*
 * Edits a color cell through a combo box whose drop-down is a ColorPopupPanel and whose items are
 * painted by ColorComboBoxRenderer. Values pass through the JYComboBox item methods instead of the
 * base class's model copying. stopCellEditing first commits any pending formatted-text input, then
 * applies the base class's empty-text rule before the edit ends.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxEditor;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;
import de.javasoft.combobox.controls.ColorPopupPanel;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;

public class ColorComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public ColorComboBoxTableCellEditor(TableCellEditor defaultEditor) {
        this(defaultEditor, false, false, false);
    }

    public ColorComboBoxTableCellEditor(TableCellEditor defaultEditor, boolean editable, boolean includeAlphaValue, boolean acceptNullValue) {
        super(defaultEditor, editable, acceptNullValue);
        // Only an editable combo gets a ColorComboBoxEditor, which wraps the existing editor and
        // receives the alpha and null flags; a non-editable combo keeps its default editor.
        if (editable) {
            editorComponent.setEditor(new ColorComboBoxEditor(editorComponent.getEditor(), this, includeAlphaValue, acceptNullValue));
        }
    }

    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox c = super.createEditorComponent();
        c.setPopupResizable(false);
        ColorPopupPanel popup = new ColorPopupPanel(c);
        // The non-color button is hidden only in the editor; the renderer's panel leaves it at its
        // default.
        popup.setNonColorButtonVisible(false);
        c.setPopupComponent(popup);
        c.setRenderer(new ColorComboBoxRenderer((ListCellRenderer<Object>) c.getRenderer()));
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
            // A parse failure shows the error border and returns false, so the cell stays in edit
            // mode instead of taking unparsed text.
            applyErrorBorder();
            return false;
        }
        return super.stopCellEditing();
    }
}
