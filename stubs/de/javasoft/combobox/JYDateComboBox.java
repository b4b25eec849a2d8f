// Stand-in for the maker's date combo box (not to be had): a JYComboBox holding a Date, shown and
// typed in a JFormattedTextField and picked in a month view (SwingX's JXMonthView).
package de.javasoft.combobox;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.DateFormatter;

import org.jdesktop.swingx.JXMonthView;

public class JYDateComboBox extends JYComboBox {

    private final DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);

    public JYDateComboBox() {
        setEditor(new BasicComboBoxEditor() {

            @Override
            protected JTextField createEditorComponent() {
                // Empty text is no date; other text that is no date fails commitEdit; a typed day
                // keeps the time of day of the date before.
                JFormattedTextField f = new JFormattedTextField(new DateFormatter(format) {

                    @Override
                    public Object stringToValue(String text) throws ParseException {
                        return text == null || text.trim().isEmpty() ? null
                                : withTimeOf((Date) super.stringToValue(text), (Date) getFormattedTextField().getValue());
                    }
                });
                f.setBorder(null);
                return f;
            }

            @Override
            public void setItem(Object item) {
                ((JFormattedTextField) editor).setValue(item);
            }

            @Override
            public Object getItem() {
                return ((JFormattedTextField) editor).getValue();
            }
        });
        setRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof Date ? format.format(value) : value, index, isSelected, cellHasFocus);
            }
        });
        final JXMonthView monthView = new JXMonthView();
        monthView.setTraversable(true);
        monthView.addActionListener(e -> {
            if (JXMonthView.COMMIT_KEY.equals(e.getActionCommand()) && monthView.getSelectionDate() != null) {
                hidePopup();
                setItem(withTimeOf(monthView.getSelectionDate(), getDateTime()));
            }
        });
        addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
                Date d = getDateTime();
                monthView.setSelectionDate(d != null ? d : new Date());
                monthView.ensureDateVisible(monthView.getSelectionDate());
            }

            @Override
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
            }
        });
        setPopupComponent(monthView);
    }

    public void setDate(Date date) {
        setItem(date);
    }

    /** The date shown, with its time of day. */
    public Date getDateTime() {
        return (Date) getItem();
    }

    /** The given day at the time of day of the other date (if any). */
    private static Date withTimeOf(Date day, Date time) {
        if (time == null) {
            return day;
        }
        Calendar d = Calendar.getInstance(), t = Calendar.getInstance();
        d.setTime(day);
        t.setTime(time);
        for (int f : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            d.set(f, t.get(f));
        }
        return d.getTime();
    }
}
