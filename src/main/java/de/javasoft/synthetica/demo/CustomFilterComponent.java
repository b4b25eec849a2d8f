/*
 * Shows a frame holding a six-row athlete table in a JYTable with a filter row and two custom
 * column filters. Column 4 holds Booleans and gets a tri-state checkbox filter. The checkbox state
 * and the row filter model's match value are kept in step in both directions, and the filter
 * starts with match value true. Column 5 holds times in milliseconds as Integers. A single
 * TimeFormatter instance renders them as minutes:seconds or hours:minutes:seconds and also parses
 * typed filter text back into milliseconds for a comparable filter. main sets a look and feel and
 * builds the frame on the event dispatch thread.
 */
package de.javasoft.synthetica.demo;

import de.javasoft.swing.JYCheckBox;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.JYTableHeader;
import de.javasoft.swing.JYTableScrollPane;
import de.javasoft.swing.filter.ColumnFilter;
import de.javasoft.swing.filter.ColumnFilterFactories;
import de.javasoft.swing.filter.ComparableColumnFilter;
import de.javasoft.swing.filter.FilterContainer;
import de.javasoft.swing.filter.IColumnFilterFactory;
import de.javasoft.swing.jytable.JYTableColumnExt;
import de.javasoft.swing.jytable.renderer.CellLayoutHint;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.renderer.StringValue;
import org.jdesktop.swingx.renderer.StringValues;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.test.InteractiveTestCase;

/**
 * This is an example showing customizable {@link JYTableColumnExt}s and
 * the usage of custom {@link ColumnFilter}s, which can be handled by
 * the {@link JYTableColumnExt}.
 */
@SuppressWarnings("serial")
public class CustomFilterComponent extends JXFrame {

    public CustomFilterComponent() {

        super("Custom Table Filters");

        // Create and add components.
        createAndAddComponents(getContentPane());

        // Set default close operation and size, then show.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(700, 300);
        setLocationRelativeTo(null);
        // Shown last, after the components, size and position are set, so the frame first appears
        // fully built.
        setVisible(true);
    }

    private void createAndAddComponents(Container container) {

        final String[] columnNames = { "First Name", "Last Name", "Sport",
                "# of Years", "Active", "Best run time" };
        final Object[][] data = {
                { "Kathy", "Smith", "Snowboarding", new Integer(5),
                        new Boolean(false), new Integer(58000) },
                { "John", "Doe", "Walking", new Integer(3), new Boolean(true),
                        new Integer(68000) },
                { "Sue", "Black", "Jogging", new Integer(2), new Boolean(false),
                        new Integer(61000) },
                { "Jane", "White", "Speed reading", new Integer(20),
                        new Boolean(false), new Integer(120000) },
                { "Joe", "Brown", "Climbing", new Integer(10), new Boolean(
                        true), new Integer(65000) },
                { "Peter", "Parker", "Broad jumping", new Integer(3),
                        new Boolean(true), new Integer(52000) }

        };
        // The model reports these classes per column index instead of Object, so the Integer and
        // Boolean columns are typed; the array needs one entry per column name.
        final Class<?>[] columnClasses = { String.class, String.class,
                String.class, Integer.class, Boolean.class, Integer.class };

        final DefaultTableModel model = new DefaultTableModel(data, columnNames) {
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return columnClasses[columnIndex];
            }
        };

        final JYTable table = new JYTable(model);

        // set the custom tristate column filter to the active column
        IColumnFilterFactory<TableModel> activeColumnFactory = new IColumnFilterFactory<TableModel>() {
            public ColumnFilter<TableModel> createColumnFilter(int tableColumn) {
                return new TriStateColumnFilter<TableModel>(tableColumn);
            }
        };
        ((JYTableColumnExt) table.getColumn(4))
                .setColumnFilterFactory(activeColumnFactory);
        // initialize the filter
        TableColumnExt col = table.getColumnExt(4);
        // Presets column 4's filter to true; TriStateColumnFilter.matchValueChanged(Object,
        // Object) turns a true value into the SELECTED checkbox state.
        table.getFilterRowController().getColumnFilter(col).getRowFilterModel()
                .setMatchValue(true);

        // set the custom time formatter and renderer to the best run time
        // column
        AbstractFormatter formatter = new TimeFormatter();
        // The cell text comes from the formatter, aligned to the trailing edge; for example 58000
        // is drawn as 00:58.
        table.getColumn(5).setCellRenderer(
                new DefaultTableRenderer(new FormatterStringValue(formatter),
                        JLabel.TRAILING));

        // The renderer and the filter factory share one formatter instance, so filter text is
        // parsed by the same rules that produce the displayed text.
        IColumnFilterFactory<TableModel> timeColumnFactory = new ColumnFilterFactories.ComparableColumnFilterFactory<TableModel>(
                formatter);
        ((JYTableColumnExt) table.getColumn(5))
                .setColumnFilterFactory(timeColumnFactory);

        // The cast relies on JYTable installing a JYTableHeader as its header.
        JYTableHeader header = (JYTableHeader) table.getTableHeader();
        CellLayoutHint hint = header.getCellLayoutHint();
        // The current hint is copied with only the horizontal alignment set to CENTER; sort marker
        // position and vertical alignment are kept.
        header.setCellLayoutHint(new CellLayoutHint(hint.sortMarkerPosition, SwingConstants.CENTER,
                hint.verticalAlignment));
        JYTableScrollPane scrollPane = new JYTableScrollPane(table);
        container.add(scrollPane);
    }

    public static void main(String[] args) {
        // The look and feel is set and the frame is created on the event dispatch thread; if
        // anything throws, including setLAF, the stack trace is printed and no frame is shown.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    InteractiveTestCase.setLAF("Black");
                    new CustomFilterComponent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The String value of this value is the result of the formatter's value
     * to String, or an empty String if that result is null. Falls back to
     * the plain toString value if the formatter throws an exception.
     */
    public static class FormatterStringValue implements StringValue {

        private AbstractFormatter formatter;

        public FormatterStringValue(AbstractFormatter formatter) {
            this.formatter = formatter;
        }

        /**
         * Example with TimeFormatter: a null value comes back as null from the formatter and
         * becomes an empty string, while 120000 becomes 02:00.
         */
        public String getString(Object value) {
            try {
                String string = formatter.valueToString(value);
                return string != null ? string : "";
            } catch (ParseException e) {
                return StringValues.TO_STRING.getString(value);
            }
        }
    }

    private static class TimeFormatter extends AbstractFormatter {

        public String valueToString(Object value) throws ParseException {

            if (value == null) {
                return null;
            }
            // Using UTC keeps the milliseconds free of any local offset, so 0 reads as 00:00:00;
            // any value that is not an Integer is treated as 0.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(value instanceof Integer ? ((Integer) value).intValue()
                    : 0);
            // Example: 58000 has hour 0 and prints as 00:58, while 3723000 has hour 1 and prints
            // as 01:02:03 through %tT.
            return cal.get(Calendar.HOUR_OF_DAY) == 0 ? String.format("%tM:%tS",
                    cal, cal) : String.format("%tT", cal);
        }

        /**
         * Three or more colon-separated parts are read as h:m:s, with extra parts ignored; one or
         * two parts are read as m or m:s, and text without a colon is read as minutes. Examples:
         * 1:05 gives 65000, 1:02:03 gives 3723000, 2 gives 120000.
         */
        public Object stringToValue(String text) throws ParseException {
            int hours = 0;
            int minutes = 0;
            int seconds = 0;

            try {
                if (text.contains(":")) {
                    String[] s = text.split(":");
                    if (s.length > 2) {
                        hours = Integer.parseInt(s[0]);
                        minutes = Integer.parseInt(s[1]);
                        seconds = Integer.parseInt(s[2]);
                    } else {
                        minutes = Integer.parseInt(s[0]);
                        if (s.length > 1) {
                            seconds = Integer.parseInt(s[1]);
                        }
                    }
                } else {
                    minutes = Integer.parseInt(text);
                }
            } catch (NumberFormatException e) {
                // the filter keeps its last valid time instead of matching a partly read one
                throw new ParseException(text, 0);
            }

            // Computed in int and boxed to Integer, which matches the column's Integer class.
            return (hours * 3600 + minutes * 60 + seconds) * 1000;
        }

    }

    /**
     * Wraps a delegate renderer: the delegate supplies the styled component, and its text is then
     * replaced with the same time format that TimeFormatter produces. One Calendar per instance is
     * reused on every call.
     */
    private static class TimeRenderer implements TableCellRenderer {
        private TableCellRenderer delegate;
        Calendar cal;

        public TimeRenderer(TableCellRenderer defaultRenderer) {
            this.delegate = defaultRenderer;
            LOG.info("" + delegate);
            cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // The cast requires the delegate to return a JLabel.
            JLabel l = (JLabel) delegate.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            cal.setTimeInMillis(value instanceof Integer ? ((Integer) value).intValue()
                    : 0);
            if (cal.get(Calendar.HOUR_OF_DAY) == 0) {
                l.setText(String.format("%tM:%tS", cal, cal));
            } else {
                l.setText(String.format("%tT", cal));
            }
            return l;
        }

    }

    @SuppressWarnings("unused")
    private static class TimeColumnFilter<M> extends ComparableColumnFilter<M> {

        public TimeColumnFilter(int columnIndex) {
            super(columnIndex);
            // The formatter factory wraps TimeFormatter, so this comparable filter parses its
            // input as a time in milliseconds.
            setFormatterFactory(new DefaultFormatterFactory(new TimeFormatter()));
        }

    }

    /**
     * Column filter shown as a three-state checkbox: HALF_SELECTED stands for a null match value,
     * SELECTED for true and DESELECTED for false.
     */
    public class TriStateColumnFilter<M> extends ColumnFilter<M> {

        /**
         * Set in createFilteringComponent; both matchValueChanged methods read it, so they depend
         * on that method having run first.
         */
        private JYCheckBox filterField;

        public TriStateColumnFilter(int tableColumn) {
            super(tableColumn);
        }

        @Override
        protected JComponent createFilteringComponent() {

            filterField = new JYCheckBox();
            filterField.setOpaque(false);
            // Starts half selected, which matches a null match value.
            filterField.setState(JYCheckBox.State.HALF_SELECTED);
            // Each checkbox change is pushed to the row filter model through matchValueChanged().
            filterField.addChangeListener(createCheckBoxListener());
            // Escape is bound, under the key reset-key, to the action returned by the superclass's
            // createClearAction.
            filterField.getActionMap().put("reset-key", createClearAction());
            filterField.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"),
                    "reset-key");

            // The checkbox sits centered with no gaps inside a FilterContainer, which is the
            // component handed to the filter row.
            FilterContainer panel = new FilterContainer();
            panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            panel.add(filterField);
            return panel;
        }

        private ChangeListener createCheckBoxListener() {
            return new ChangeListener() {

                public void stateChanged(ChangeEvent e) {
                    matchValueChanged();
                }
            };
        }

        @Override
        protected void matchValueChanged() {
            Boolean value = null;
            // HALF_SELECTED leaves the value null; any other state gives true only for SELECTED.
            JYCheckBox.State state = filterField.getState();
            if (state != JYCheckBox.State.HALF_SELECTED) {
                value = state == JYCheckBox.State.SELECTED;
            }
            getRowFilterModel().setMatchValue(value);
        }

        @Override
        protected void matchValueChanged(Object oldValue, Object newValue) {
            // Maps the model value back to a checkbox state; an unchanged non-null value is
            // skipped, while null always resets the checkbox to HALF_SELECTED.
            if (newValue == null || !newValue.equals(oldValue)) {
                filterField
                        .setState(newValue == null ? JYCheckBox.State.HALF_SELECTED
                                : (Boolean) newValue ? JYCheckBox.State.SELECTED
                                        : JYCheckBox.State.DESELECTED);
            }
        }

        /**
         * Nothing to release here; the listener and the key binding live on the checkbox itself.
         */
        @Override
        protected void doRelease() {
        }

    }

    /**
     * Read only in the TimeRenderer constructor, which logs the delegate renderer.
     */
    private static final Logger LOG = Logger
            .getLogger(CustomFilterComponent.class.getName());

}
