/*
 * Builds a demo window on the event thread: a five-column table whose Boolean, Color, Date and
 * Font columns are edited and drawn by combo cell editors and renderers. main sets the Synthetica
 * look and feel first. It then fills a DefaultTableModel whose getColumnClass answers from a fixed
 * class array and wraps the model in a JYTable. Each of columns 1 to 4 goes to use, which installs
 * that column's editor and renderer. Every editor and renderer wraps the table's default editor or
 * renderer for the column's class. The date column also gets a filter factory, so the filter row
 * can filter it by date.
 */
package de.javasoft.combobox.table;

import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.JYTableScrollPane;
import de.javasoft.swing.filter.ColumnFilter;
import de.javasoft.swing.filter.DateColumnFilter;
import de.javasoft.swing.filter.IColumnFilterFactory;
import de.javasoft.swing.jytable.JYTableColumnExt;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Example of the combo cell editors and renderers: a table whose Boolean, Color, Date and Font
 * columns are edited and shown in combos, and whose date column the filter row filters.
 */
public class ComboTableExample {

    public static void main(String[] args) {
        // Swing components must be created on the event dispatch thread, so invokeLater queues the
        // whole setup there instead of running it on the main thread.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The look and feel is set before any component exists, so the table and frame
                // pick up its UI delegates. If it fails, the trace is printed and the demo goes on
                // with the current look and feel.
                try {
                    UIManager.setLookAndFeel(new SyntheticaStandardLookAndFeel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getColumnClass indexes this array by model column, so its order must match the
                // five column names below. It is final so that the anonymous model can read it.
                final Class<?>[] classes = {String.class, Boolean.class, Color.class, Date.class, Font.class};
                // GregorianCalendar counts months from 0, so 0 is January, 5 is June, 2 is March
                // and 10 is November.
                DefaultTableModel model = new DefaultTableModel(new Object[][]{
                    {"Anna", true, Color.RED, new GregorianCalendar(2024, 0, 15, 9, 30).getTime(), new Font("Serif", Font.PLAIN, 12)},
                    {"Ben", false, Color.BLUE, new GregorianCalendar(2024, 5, 1, 14, 0).getTime(), new Font("SansSerif", Font.BOLD, 12)},
                    {"Cleo", true, new Color(0, 128, 0), new GregorianCalendar(2025, 2, 20, 18, 45).getTime(), new Font("Monospaced", Font.ITALIC, 12)},
                    {"Dan", false, Color.ORANGE, new GregorianCalendar(2025, 10, 3, 8, 0).getTime(), new Font("Dialog", Font.PLAIN, 12)}
                }, new Object[]{"Name", "Active", "Colour", "Date", "Font"}) {

                    // The table chooses default editors and renderers by this class. Without the
                    // override, AbstractTableModel reports Object for every column and
                    // table.getDefaultEditor(Date.class) would not match the column.
                    @Override
                    public Class<?> getColumnClass(int column) {
                        return classes[column];
                    }
                };
                JYTable table = new JYTable(model);
                table.setRowHeight(24);
                // Each combo editor and renderer receives the table's default for its value class,
                // looked up after the model's column classes are known.
                use(table, 1, new BooleanComboBoxTableCellEditor(table.getDefaultEditor(Boolean.class)), new BooleanComboBoxTableCellRenderer(table.getDefaultRenderer(Boolean.class)));
                use(table, 2, new ColorComboBoxTableCellEditor(table.getDefaultEditor(Color.class), true, false, false), new ColorComboBoxTableCellRenderer(table.getDefaultRenderer(Color.class)));
                use(table, 3, new DateComboBoxTableCellEditor(table.getDefaultEditor(Date.class), true, false), new DateComboBoxTableCellRenderer(table.getDefaultRenderer(Date.class)));
                use(table, 4, new FontComboBoxTableCellEditor(table.getDefaultEditor(Font.class)), new FontComboBoxTableCellRenderer(table.getDefaultRenderer(Font.class)));
                ((JYTableColumnExt) table.getColumn(3)).setColumnFilterFactory(new IColumnFilterFactory<TableModel>() {

                    // The filter row calls this factory with the column index and gets back a
                    // DateColumnFilter bound to that index.
                    @Override
                    public ColumnFilter<TableModel> createColumnFilter(int column) {
                        return new DateColumnFilter<TableModel>(column);
                    }
                });
                JFrame frame = new JFrame("Combo cell editors");
                frame.add(new JYTableScrollPane(table));
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(760, 260);
                // Passing null centres the frame on the screen.
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Both parameters use the common combo base types, so any of the four editor and renderer
     * pairs can be installed through this one method.
     */
    private static void use(JYTable table, int column, JYComboBoxTableCellEditor editor, JYComboBoxTableCellRenderer renderer) {
        TableColumn c = table.getColumn(column);
        c.setCellEditor(editor);
        c.setCellRenderer(renderer);
    }
}
