// Stand-in for the maker's date combo editor (not to be had): wraps the date combo's own
// formatted field; when focus leaves the combo, the edit ends.
package de.javasoft.combobox.controls;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.SwingUtilities;

import de.javasoft.combobox.JYComboBox;

public class DateComboBoxEditor extends FormattedComboBoxEditor implements FocusListener {

    private final JYComboBox combo;

    public DateComboBoxEditor(JYComboBox combo, ComboBoxEditor editor, CellEditor cellEditor) {
        super(editor, cellEditor, null);
        this.combo = combo;
        field.addFocusListener(this);
    }

    @Override
    public void focusGained(FocusEvent evt) {
        field.selectAll();
    }

    @Override
    public void focusLost(FocusEvent evt) {
        if (evt.getOppositeComponent() == null || !SwingUtilities.isDescendingFrom(evt.getOppositeComponent(), combo)) {
            cellEditor.stopCellEditing();
        }
    }
}
