/*
 * Renders an integer rating column as a row of five stars. RatingRenderer lets the wrapped default
 * renderer style the cell for selection and focus. It then swaps the text for one of eleven
 * prebuilt RatingIcon instances, indexed by the cell value. Each RatingIcon counts in half stars:
 * value/2 full stars, a half star when the value is odd, and empty stars for the rest.
 */
package de.javasoft.mockup.tunes.renderer;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class RatingRenderer implements TableCellRenderer {

    private Icon[] ratingIcons;
    private TableCellRenderer delegate;

    public RatingRenderer(TableCellRenderer defaultRenderer) {
        this.delegate = defaultRenderer;
        // Eleven icons cover values 0 through 10. Any other value, or a cell value that is not an
        // Integer, makes the array lookup or the cast in getTableCellRendererComponent throw.
        ratingIcons = new Icon[11];
        for (int i = 0; i < 11; i++) {
            ratingIcons[i] = new RatingIcon(i);
        }
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // The cast relies on the delegate returning a JLabel, which DefaultTableCellRenderer does.
        JLabel l = (JLabel) delegate.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        l.setIcon(ratingIcons[(Integer) value]);
        // The delegate has already set the label text from the value; clearing it leaves only the
        // stars.
        l.setText("");
        return l;
    }

    public static class RatingIcon implements Icon {

        private int value;
        private Icon empty;
        private Icon half;
        private Icon full;
        private int singleWidth;
        private int width;
        private int height;

        public RatingIcon(int value) {
            this.value = value;
            empty = new ImageIcon(getClass().getResource("/resources/icons/fugue/star-small-empty.png"));
            half = new ImageIcon(getClass().getResource("/resources/icons/fugue/star-small-half.png"));
            full = new ImageIcon(getClass().getResource("/resources/icons/fugue/star-small.png"));
            // Width and height come from the empty star alone, so the full and half images are
            // assumed to have the same size.
            singleWidth = empty.getIconWidth();
            width = singleWidth * 5;
            height = empty.getIconHeight();
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Example: value 7 gives rating 3, so stars 0 to 2 are full, star 3 is half because 7
            // is odd, and star 4 is empty.
            int rating = value / 2;
            int maxRating = 5;

            for (int i = 0; i < maxRating; i++) {
                if (i < rating) {
                    full.paintIcon(c, g, x, y);
                } else if (i == rating && value % 2 != 0) {
                    half.paintIcon(c, g, x, y);
                } else {
                    empty.paintIcon(c, g, x, y);
                }
                // Each star is painted one star width to the right of the previous one.
                x += singleWidth;
            }
        }

        public int getIconWidth() {
            return width;
        }

        public int getIconHeight() {
            return height;
        }

    }
}
