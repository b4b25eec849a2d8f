/*
 * Shows a track length, given as an Integer count of milliseconds, as minutes:seconds, or as
 * hours:minutes:seconds once it reaches an hour. The delegate renderer styles the cell first, and
 * then its text is replaced. One Calendar field is reused for every cell.
 */
package de.javasoft.mockup.tunes.renderer;

import java.awt.Component;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TrackTimeRenderer implements TableCellRenderer {

    private TableCellRenderer delegate;
    Calendar cal;

    public TrackTimeRenderer(TableCellRenderer defaultRenderer) {
        this.delegate = defaultRenderer;
        // UTC keeps a time-zone offset from shifting the hour field, so the milliseconds read as
        // time after midnight.
        cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        JLabel l = (JLabel) delegate.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        // Values that are not Integer, including null, are shown as zero, that is 00:00.
        cal.setTimeInMillis(value instanceof Integer ? (Integer) value : 0);
        // Example: 225000 ms has hour 0 and prints 03:45; 3725000 ms prints 01:02:05.
        if (cal.get(Calendar.HOUR_OF_DAY) == 0) {
            l.setText(String.format("%tM:%tS", cal, cal));
        } else {
            l.setText(String.format("%tT", cal));
        }
        return l;
    }
}
