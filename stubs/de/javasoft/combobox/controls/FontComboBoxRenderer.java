// Stand-in for the maker's font combo renderer (not to be had): wraps the list renderer and shows
// a Font's name in that font (at the list's size).
package de.javasoft.combobox.controls;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class FontComboBoxRenderer implements ListCellRenderer<Object> {

    private final ListCellRenderer<Object> renderer;

    public FontComboBoxRenderer(ListCellRenderer<Object> renderer) {
        this.renderer = renderer;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        boolean font = value instanceof Font;
        Component c = renderer.getListCellRendererComponent((JList<Object>) list, font ? FontComboBoxEditor.toText((Font) value) : value, index, isSelected, cellHasFocus);
        if (font) {
            c.setFont(((Font) value).deriveFont(list.getFont().getSize2D()));
        }
        return c;
    }
}
