// Stand-in for the maker's font popup of a combo (not to be had): a list of font families; picking
// one sets the combo's item to that family in the current style and size.
package de.javasoft.combobox.controls;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import de.javasoft.combobox.JYComboBox;

public class FontPopupPanel extends JPanel {

    public FontPopupPanel(final JYComboBox combo) {
        super(new BorderLayout());
        final JList<String> list = new JList<>(FontComboBoxEditor.families());
        list.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                if (list.getSelectedValue() != null) {
                    Font f = combo.getItem() instanceof Font ? (Font) combo.getItem() : list.getFont();
                    combo.hidePopup();
                    combo.setItem(new Font(list.getSelectedValue(), f.getStyle(), f.getSize()));
                }
            }
        });
        combo.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                list.setSelectedValue(combo.getItem() instanceof Font ? ((Font) combo.getItem()).getFamily() : null, true);
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        JScrollPane scroller = new JScrollPane(list);
        scroller.setPreferredSize(new Dimension(220, 200));
        add(scroller);
    }
}
