// Stand-in for the maker's font combo renderer (not to be had): wraps the list renderer and shows
// a Font's name in that font (at the list's size).
package de.javasoft.combobox.controls;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class FontComboBoxRenderer implements ListCellRenderer<Object> {

    private final ListCellRenderer<Object> renderer;
    private Font shownFont;
    /** Keeps the shown font even where the combo sets its own font on the renderer. */
    private final JLabel label = new JLabel() {

        @Override
        public Font getFont() {
            return shownFont != null ? shownFont : super.getFont();
        }
    };

    public FontComboBoxRenderer(ListCellRenderer<Object> renderer) {
        this.renderer = renderer;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        boolean font = value instanceof Font;
        Component c = renderer.getListCellRendererComponent((JList<Object>) list, font ? FontComboBoxEditor.toText((Font) value) : value, index, isSelected, cellHasFocus);
        if (!font || !(c instanceof JLabel)) {
            return c;
        }
        JLabel d = (JLabel) c;
        label.setOpaque(d.isOpaque());
        label.setBackground(d.getBackground());
        label.setForeground(d.getForeground());
        label.setBorder(d.getBorder());
        label.setText(d.getText());
        shownFont = ((Font) value).deriveFont(list.getFont().getSize2D());
        return label;
    }
}
