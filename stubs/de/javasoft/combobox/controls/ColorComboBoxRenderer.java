// Stand-in for the maker's colour combo renderer (not to be had): wraps the list renderer and
// shows a Color as a swatch with its value.
package de.javasoft.combobox.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ColorComboBoxRenderer implements ListCellRenderer<Object> {

    private final ListCellRenderer<Object> renderer;

    public ColorComboBoxRenderer(ListCellRenderer<Object> renderer) {
        this.renderer = renderer;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = renderer.getListCellRendererComponent((JList<Object>) list, value, index, isSelected, cellHasFocus);
        if (c instanceof JLabel) {
            ((JLabel) c).setIcon(value instanceof Color ? new Swatch((Color) value) : null);
            ((JLabel) c).setText(value instanceof Color ? ColorComboBoxEditor.toText((Color) value, ((Color) value).getAlpha() < 255) : " ");
        }
        return c;
    }

    /** A filled square in the colour, framed in grey. */
    static class Swatch implements Icon {

        private final Color color;

        Swatch(Color color) {
            this.color = color;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, 12, 12);
            g.setColor(Color.GRAY);
            g.drawRect(x, y, 11, 11);
        }

        @Override
        public int getIconWidth() {
            return 12;
        }

        @Override
        public int getIconHeight() {
            return 12;
        }
    }
}
