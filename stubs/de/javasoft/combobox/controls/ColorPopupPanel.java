// Stand-in for the maker's colour popup of a combo (not to be had): a grid of colours and a
// "no colour" button; picking one sets the combo's item.
package de.javasoft.combobox.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

import de.javasoft.combobox.JYComboBox;

public class ColorPopupPanel extends JPanel {

    private final JButton nonColorButton = new JButton("No colour");

    public ColorPopupPanel(final JYComboBox combo) {
        super(new BorderLayout(2, 2));
        JPanel grid = new JPanel(new GridLayout(6, 8, 2, 2));
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 8; col++) {
                // First row greys, then hues from dark to light.
                Color c = row == 0 ? new Color(Color.HSBtoRGB(0, 0, col / 7f)) : Color.getHSBColor(col / 8f, row < 4 ? 1 : 1.6f - row * 0.3f, Math.min(1, row * 0.3f));
                JButton b = new JButton(new ColorComboBoxRenderer.Swatch(c));
                b.setMargin(new Insets(1, 1, 1, 1));
                // a swatch takes no focus from the editor, which would close the popup before the release
                b.setFocusable(false);
                b.setToolTipText(ColorComboBoxEditor.toText(c, false));
                b.addActionListener(e -> pick(combo, c));
                grid.add(b);
            }
        }
        add(grid);
        nonColorButton.addActionListener(e -> pick(combo, null));
        add(nonColorButton, BorderLayout.SOUTH);
    }

    private static void pick(JYComboBox combo, Color c) {
        combo.hidePopup();
        combo.setItem(c);
    }

    public void setNonColorButtonVisible(boolean visible) {
        nonColorButton.setVisible(visible);
    }
}
