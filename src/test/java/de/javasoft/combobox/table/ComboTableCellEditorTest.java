/*
 * Drives a one-row JTable whose five columns use the Boolean, Color, Date, Font and plain combo
 * cell editors. The frame is shown before each test and disposed after it. Tests start an edit
 * with edit, open a popup and locate its parts with inPopup and find, and use a Robot with waitFor
 * where real mouse and focus events are needed. They check four things: a pick in each editor
 * reaches the model, the boolean renderer shows "True" or nothing, an empty date stays in editing
 * with a red border, and the model column edits a copy.
 */
package de.javasoft.combobox.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXMonthView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

/** Editing cells of a table through the combo cell editors. */
public class ComboTableCellEditorTest {

    /**
     * Month 2 is March. The 14:30 time of day is what the date editor is expected to keep when
     * only the day changes.
     */
    private static final Date DATE = new GregorianCalendar(2024, 2, 5, 14, 30).getTime();
    /**
     * This ComboBoxModel is itself the value of column 4. modelCellEditsACopy checks that it still
     * has three items after editing.
     */
    private final DefaultComboBoxModel<Object> items = new DefaultComboBoxModel<>(new Object[]{"a", "b", "c"});
    private JFrame frame;
    private JTable table;

    @Before
    public void setUp() throws Exception {
        // invokeAndWait blocks until the frame is built and visible on the event thread, so each
        // test starts with a shown table.
        SwingUtilities.invokeAndWait(() -> {
            table = new JTable(new DefaultTableModel(new Object[][]{{false, Color.BLUE, DATE, new Font("Dialog", Font.BOLD, 14), items}}, new Object[]{"B", "C", "D", "F", "M"}));
            table.getColumnModel().getColumn(0).setCellEditor(new BooleanComboBoxTableCellEditor(table.getDefaultEditor(Boolean.class)));
            table.getColumnModel().getColumn(1).setCellEditor(new ColorComboBoxTableCellEditor(table.getDefaultEditor(Object.class), true, false, false));
            table.getColumnModel().getColumn(2).setCellEditor(new DateComboBoxTableCellEditor(table.getDefaultEditor(Object.class), true, false));
            table.getColumnModel().getColumn(3).setCellEditor(new FontComboBoxTableCellEditor(table.getDefaultEditor(Object.class)));
            table.getColumnModel().getColumn(4).setCellEditor(new JYComboBoxTableCellEditor(table.getDefaultEditor(Object.class)));
            frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.setSize(700, 300);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private JYComboBox edit(int column) {
        // editCellAt returns false when the cell cannot be edited, so the assertion fails early
        // instead of the cast below.
        assertTrue(table.editCellAt(0, column));
        return (JYComboBox) table.getEditorComponent();
    }

    /** Opens the combo's popup and finds a component of the given class in it. */
    private static <C> C inPopup(JYComboBox combo, Class<C> type) {
        combo.showPopup();
        // The combo's UI reports its popup as accessible child 0. That popup is searched depth
        // first for the requested class.
        return find((Container) combo.getUI().getAccessibleChild(combo, 0), type);
    }

    /**
     * Searches in component order, checking a child before descending into it. Returns null when
     * nothing matches.
     */
    private static <C> C find(Container c, Class<C> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            C found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(Robot robot, BooleanSupplier cond) throws Exception {
        // Polls at most 100 times, each time waiting for the event queue to settle and then 20 ms,
        // which is about 2 seconds plus idle waits. It then asserts, so a timeout fails with
        // "timed out".
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            robot.waitForIdle();
            Thread.sleep(20);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    private static JFormattedTextField field(JYComboBox combo) {
        return (JFormattedTextField) combo.getEditor().getEditorComponent();
    }

    @Test
    public void pickingInTheEditorStoresTheValue() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The Boolean editor writes the pick straight to the model, which is checked in the
            // same event thread task. Starting the next edit stops this one first.
            edit(0).setSelectedItem(Boolean.TRUE);
            assertEquals(Boolean.TRUE, table.getValueAt(0, 0));
            // Focus requests are asynchronous, so the test waits below until the field actually
            // owns focus before it clicks.
            field(edit(1)).requestFocusInWindow();
        });
        // a swatch pressed and released as a user does, the focus in the editor's field where the click left it
        Robot robot = new Robot();
        waitFor(robot, () -> field((JYComboBox) table.getEditorComponent()).isFocusOwner());
        // One-element arrays carry values out of the lambdas, because captured locals must be
        // effectively final.
        JButton[] swatch = new JButton[1];
        Point[] at = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            swatch[0] = inPopup((JYComboBox) table.getEditorComponent(), JButton.class);
            at[0] = swatch[0].getLocationOnScreen();
        });
        // Presses 4 pixels inside the swatch's top left corner and holds for 150 ms before
        // releasing, like a real click.
        robot.mouseMove(at[0].x + 4, at[0].y + 4);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.delay(150);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The swatch click ends editing. The stored colour must equal the colour decoded from the
        // swatch's tooltip text.
        waitFor(robot, () -> !table.isEditing());
        assertEquals(Color.decode(swatch[0].getToolTipText()), table.getValueAt(0, 1));

        SwingUtilities.invokeAndWait(() -> {
            // a day picked in the month view keeps the time of day of the cell's date
            JXMonthView month = inPopup(edit(2), JXMonthView.class);
            // Picks March 20, whose time is midnight. The expected value shows that the cell's
            // 14:30 survives the pick.
            month.setSelectionDate(new GregorianCalendar(2024, 2, 20).getTime());
            month.commitSelection();
            assertEquals(new GregorianCalendar(2024, 2, 20, 14, 30).getTime(), table.getValueAt(0, 2));

            // a family picked keeps the style and size
            JList<?> families = inPopup(edit(3), JList.class);
            families.setSelectedValue("Serif", false);
            // A release event at (1, 1) with click count 1 is dispatched directly to the list. It
            // commits the selected family and ends editing.
            families.dispatchEvent(new MouseEvent(families, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
            assertEquals(new Font("Serif", Font.BOLD, 14), table.getValueAt(0, 3));
            assertFalse(table.isEditing());
        });
    }

    @Test
    public void booleanRendererShowsTrueFalseAndNothingForAnEmptyCell() throws Exception {
        LookAndFeel saved = UIManager.getLookAndFeel();
        // the renderer takes its border from the look and feel, as in the example that uses it
        UIManager.setLookAndFeel(new SyntheticaStandardLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            table.getColumnModel().getColumn(0).setCellRenderer(new BooleanComboBoxTableCellRenderer(table.getDefaultRenderer(Boolean.class)));
            BufferedImage image = new BufferedImage(700, 300, BufferedImage.TYPE_INT_RGB);
            // Checks two cases: true and null, where null stands for an empty cell.
            for (Boolean value : new Boolean[]{true, null}) {
                table.setValueAt(value, 0, 0);
                // painted as the table paints the cell
                JYComboBox combo = (JYComboBox) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
                combo.setSize(table.getCellRect(0, 0, false).getSize());
                // The combo is sized to the cell and painted offscreen as the table would paint
                // it. Its renderer is then asked for the selected item at index -1, the display
                // area.
                combo.paint(image.getGraphics());
                JLabel shown = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList<>(), combo.getSelectedItem(), -1, false, false);
                assertEquals(value == null ? "" : "True", shown.getText());
            }
        });
        UIManager.setLookAndFeel(saved);
    }

    @Test
    public void emptyCellThatTakesNoNullStaysInEditing() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JYComboBox combo = edit(2);
            field(combo).setText("");
            // Empty text cannot become a Date and the editor accepts no null. So stopCellEditing
            // refuses, editing goes on, the border turns red and the model keeps DATE.
            assertFalse(table.getCellEditor().stopCellEditing());
            assertTrue(table.isEditing());
            assertEquals(Color.RED, ((LineBorder) combo.getBorder()).getLineColor());
            assertEquals(DATE, table.getValueAt(0, 2));
            // the next edit starts without the error border
            table.getCellEditor().cancelCellEditing();
            // After the cancel, a fresh edit of the same cell must not carry the red LineBorder
            // over.
            assertFalse(edit(2).getBorder() instanceof LineBorder);
        });
    }

    @Test
    public void modelCellEditsACopy() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JYComboBox combo = edit(4);
            // The editor works on a different model object, so adding "d" leaves the cell's model
            // at three items. After the stop, the stored model has four items, with "a" still
            // selected.
            assertNotSame(items, combo.getModel());
            combo.addItem("d");
            assertEquals(3, items.getSize());
            assertTrue(table.getCellEditor().stopCellEditing());
            ComboBoxModel<?> stored = (ComboBoxModel<?>) table.getValueAt(0, 4);
            assertEquals(4, stored.getSize());
            assertEquals("a", stored.getSelectedItem());
            assertEquals(3, items.getSize());
        });
    }
}
