/*
 * Edits a Date cell with a JYDateComboBox that is built here rather than by the base class. For
 * that reason it repeats the base's client properties and its commit-on-action listener. Values
 * move through setDate and getDateTime, and stopCellEditing commits pending formatted text before
 * the base empty-text rule runs.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.JYDateComboBox;
import de.javasoft.combobox.controls.DateComboBoxEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.table.TableCellEditor;

public class DateComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public DateComboBoxTableCellEditor(TableCellEditor defaultEditor) {
        this(defaultEditor, false, false);
    }

    public DateComboBoxTableCellEditor(TableCellEditor defaultEditor, boolean editable, boolean acceptNullValue) {
        super(defaultEditor, editable, acceptNullValue);
        editorComponent.setEditable(editable);
    }

    @Override
    public JYComboBox createEditorComponent() {
        JYDateComboBox c = new JYDateComboBox();
        c.putClientProperty("Synthetica.opaque", false);
        c.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        // The empty focusLost override means that losing focus triggers none of
        // DateComboBoxEditor's own focus-lost handling.
        c.setEditor(new DateComboBoxEditor(c, c.getEditor(), this) {

            @Override
            public void focusLost(FocusEvent evt) {
            }
        });

        c.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Any action event from the combo, such as picking a date, tries to end the edit
                // at once; if it fails, the editor stays open.
                stopCellEditing();
            }
        });
        return c;
    }

    @Override
    public void setCellEditorValue(Object value) {
        ((JYDateComboBox) editorComponent).setDate((Date) value);
    }

    @Override
    public Object getCellEditorValue() {
        return ((JYDateComboBox) editorComponent).getDateTime();
    }

    @Override
    public boolean stopCellEditing() {
        try {
            Component ec = editorComponent.getEditor().getEditorComponent();
            if (ec instanceof JFormattedTextField) {
                ((JFormattedTextField) ec).commitEdit();
            }
        } catch (ParseException e) {
            applyErrorBorder();
            return false;
        }
        return super.stopCellEditing();
    }
}
