// Shared part of the stand-ins for the maker's colour, font and date combo editors (not to be had):
// a combo editor on a JFormattedTextField whose formatter shows and parses the value.
package de.javasoft.combobox.controls;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;

abstract class FormattedComboBoxEditor implements ComboBoxEditor {

    protected final JFormattedTextField field;
    protected final CellEditor cellEditor;

    /** Uses the wrapped editor's field when the formatter is null, else a new field looking like it. */
    FormattedComboBoxEditor(ComboBoxEditor editor, CellEditor cellEditor, JFormattedTextField.AbstractFormatter formatter) {
        this.cellEditor = cellEditor;
        Component c = editor.getEditorComponent();
        if (formatter == null) {
            field = (JFormattedTextField) c;
        } else {
            field = new JFormattedTextField(formatter);
            field.setBorder(c instanceof JComponent ? ((JComponent) c).getBorder() : null);
        }
        // Bad text stays to be refused (not reverted), and Enter ends the edit through the cell
        // editor, which commits the text or refuses it.
        field.setFocusLostBehavior(JFormattedTextField.PERSIST);
        field.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "stopCellEditing");
        field.getActionMap().put("stopCellEditing", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cellEditor.stopCellEditing();
            }
        });
    }

    @Override
    public Component getEditorComponent() {
        return field;
    }

    @Override
    public void setItem(Object item) {
        field.setValue(item);
    }

    @Override
    public Object getItem() {
        return field.getValue();
    }

    @Override
    public void selectAll() {
        field.selectAll();
    }

    @Override
    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        field.removeActionListener(l);
    }
}
