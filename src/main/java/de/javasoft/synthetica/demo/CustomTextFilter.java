/*
 * Shows a frame with the same athlete table in a JYTable. The first column uses a pattern filter
 * with one extra match rule, and the fourth column starts preset with match value 3 and the
 * AFTER_EQUAL rule. The extra rule, keyed NOT_STARTS_WITH, is added to the rules offered by a
 * PatternRowFilterModel subclass. When that rule is active, the model builds a CustomRowFilter
 * that drops rows whose text starts with the typed value, ignoring case. All other rules are built
 * by the superclass.
 */
package de.javasoft.synthetica.demo;

import de.javasoft.swing.JYTable;
import de.javasoft.swing.JYTableHeader;
import de.javasoft.swing.JYTableScrollPane;
import de.javasoft.swing.filter.ColumnFilterFactories;
import de.javasoft.swing.filter.IColumnFilterFactory;
import de.javasoft.swing.filter.IRowFilterModel;
import de.javasoft.swing.filter.IRowFilterModelFactory;
import de.javasoft.swing.filter.PatternRowFilterModel;
import de.javasoft.swing.jytable.JYTableColumnExt;
import de.javasoft.swing.jytable.renderer.CellLayoutHint;
import de.javasoft.swing.sort.RowFilters;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.sort.RowFilters.GeneralFilter;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.test.InteractiveTestCase;

/**
 * This is an example showing customizable {@link JYTableColumnExt}s and
 * the usage of custom {@link RowFilter}s, which can be handled by the
 * {@link JYTableColumnExt}.
 */
public class CustomTextFilter extends JFrame {

    public CustomTextFilter() {

        super("Custom Table Filters");

        // Create and add components.
        createAndAddComponents(getContentPane());

        // Set default close operation and size, then show.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(700, 300);
        setLocationRelativeTo(null);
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
        // One class per column; columnClasses must have as many entries as columnNames.
        final Class<?>[] columnClasses = { String.class, String.class,
                String.class, Integer.class, Boolean.class, Integer.class };

        final DefaultTableModel model = new DefaultTableModel(data, columnNames) {
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return columnClasses[columnIndex];
            }
        };

        // Puts a UIManager entry under the custom rule's key before the table is built, so the
        // entry already exists when filter components are created.
        UIManager.put("NOT_STARTS_WITH", "beginnt nicht mit");
        final JYTable table = new JYTable(model);

        // set the custom text filter, that handles a custom match rule
        IRowFilterModelFactory<TableModel> customRowFilterModelFactory = new IRowFilterModelFactory<TableModel>() {
            public IRowFilterModel<TableModel> createRowFilterModel(
                    int columnIndex) {
                return new CustomRowFilterModel<TableModel>(columnIndex);
            }
        };
        // The pattern filter factory receives the custom model factory, so column 0's filter uses
        // a CustomRowFilterModel for its column index.
        IColumnFilterFactory<TableModel> customFilterColumnFactory = new ColumnFilterFactories.PatternColumnFilterFactory<TableModel>(
                customRowFilterModelFactory);
        ((JYTableColumnExt) table.getColumn(0))
                .setColumnFilterFactory(customFilterColumnFactory);

        // Both calls reach the same row filter model of column 3: the value is set first, then the
        // rule.
        TableColumnExt col = table.getColumnExt(3);
        table.getFilterRowController().getColumnFilter(col).getRowFilterModel()
                .setMatchValue(3);
        table.getFilterRowController().getColumnFilter(col).getRowFilterModel()
                .setMatchRule(RowFilters.ComparisonTypeExt.AFTER_EQUAL);

        JYTableHeader header = (JYTableHeader) table.getTableHeader();
        CellLayoutHint hint = header.getCellLayoutHint();
        header.setCellLayoutHint(new CellLayoutHint(hint.sortMarkerPosition, SwingConstants.CENTER,
                hint.verticalAlignment));
        JYTableScrollPane scrollPane = new JYTableScrollPane(table);
        container.add(scrollPane);
    }

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Same event-thread setup as the other demo: an exception from setLAF or the
                    // constructor is printed and no frame appears.
                    InteractiveTestCase.setLAF("Stand");
                    new CustomTextFilter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pattern row filter model that offers one rule beyond its superclass and builds its own
     * filter when that rule is active.
     */
    private static class CustomRowFilterModel<M> extends PatternRowFilterModel<M> {

        /**
         * Shared by the constructor, createRowFilter and getMatchRules, and it is also the key of
         * the UIManager entry put in createAndAddComponents.
         */
        private static String customRule = "NOT_STARTS_WITH";

        public CustomRowFilterModel(int columnIndex) {
            // Hands the custom rule name to the superclass together with the column index.
            super(columnIndex, customRule);
        }

        @Override
        protected RowFilter<? super M, ? super Integer> createRowFilter() {
            // The custom filter is built only when the current rule is the same String object held
            // in customRule; any other rule is built by the superclass.
            if (getMatchRule() == customRule) {
                return createMyRowFilter();
            } else {
                return super.createRowFilter();
            }
        }

        private RowFilter<? super M, ? super Integer> createMyRowFilter() {
            // A Number match value yields a null filter; any other value is cast to String, so it
            // must be a String or null.
            return getMatchValue() instanceof Number ? null
                    : new CustomRowFilter((String) getMatchValue(),
                            getColumnIndex());
        }

        @Override
        public List<String> getMatchRules() {
            // Copies the superclass list and appends the custom rule at the end, leaving the
            // superclass list untouched.
            List<String> matchRules = new ArrayList<String>(
                    super.getMatchRules());
            matchRules.add(customRule);
            return matchRules;
        }

    }

    private static class CustomRowFilter extends GeneralFilter {

        private String matchValue;

        public CustomRowFilter(String s, int... columns) {
            super(columns);
            this.matchValue = s;
        }

        @Override
        protected boolean include(Entry<? extends Object, ? extends Object> entry, int index) {
            // The cell at index must hold a non-null String. Example with match value Jo: John and
            // Joe start with jo and are left out, while Kathy is kept.
            String value = ((String) (entry.getValue(index))).toLowerCase();
            // A null or blank match value keeps every row. The blank check trims the value but
            // startsWith does not, so a match value of " jo" matches no first name and keeps every
            // row.
            return matchValue == null || matchValue.trim().length() == 0 ? true
                    : !value.startsWith(matchValue.toLowerCase());
        }
    }

}
