// Stand-in for the maker's extended combo box (not to be had): a JComboBox<Object> whose popup may
// show any component instead of the list, may be resized by the user and whose shown item need
// not be in the list.
package de.javasoft.combobox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class JYComboBox extends JComboBox<Object> {

    private JComponent popupComponent;
    private boolean popupResizable;
    private Dimension userPopupSize;
    private JPopupMenu preparedPopup;
    private Component listPane;
    private final JComponent grip = new JPanel();

    public JYComboBox() {
        grip.setPreferredSize(new Dimension(8, 8));
        grip.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
        MouseAdapter drag = new MouseAdapter() {
            private Dimension start;
            private int x, y;

            @Override
            public void mousePressed(MouseEvent e) {
                start = content().getSize();
                x = e.getXOnScreen();
                y = e.getYOnScreen();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                userPopupSize = new Dimension(Math.max(40, start.width + e.getXOnScreen() - x), Math.max(20, start.height + e.getYOnScreen() - y));
                sizeContent();
                preparedPopup.pack();
            }
        };
        grip.addMouseListener(drag);
        grip.addMouseMotionListener(drag);
        addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                preparePopup();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    public void setPopupResizable(boolean resizable) {
        popupResizable = resizable;
    }

    /** The popup shows the given component instead of the list from now on (null: the list again). */
    public void setPopupComponent(JComponent c) {
        popupComponent = c;
    }

    /** Shows the given item, whether the list holds it or not. */
    public void setItem(Object item) {
        getModel().setSelectedItem(item);
    }

    /** The item shown: the editor's one while editable, else the selected one. */
    public Object getItem() {
        return isEditable() ? getEditor().getItem() : getSelectedItem();
    }

    /** Hooks into the UI's popup once: as it shows, its content becomes the popup component or list, plus the grip. */
    private void preparePopup() {
        Accessible a = getUI() == null ? null : getUI().getAccessibleChild(this, 0);
        if (!(a instanceof JPopupMenu) || a == preparedPopup) {
            return;
        }
        preparedPopup = (JPopupMenu) a;
        listPane = preparedPopup.getComponentCount() > 0 ? preparedPopup.getComponent(0) : null;
        preparedPopup.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                JPopupMenu p = (JPopupMenu) e.getSource();
                p.removeAll();
                p.add(content());
                if (popupResizable) {
                    p.add(grip);
                }
                sizeContent();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    private Component content() {
        return popupComponent != null ? popupComponent : listPane;
    }

    private void sizeContent() {
        if (popupResizable && userPopupSize != null) {
            content().setPreferredSize(userPopupSize);
            content().setMaximumSize(userPopupSize);
        }
    }
}
