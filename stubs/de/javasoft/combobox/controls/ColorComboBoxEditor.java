// Stand-in for the maker's colour combo editor (not to be had): shows a Color as "#RRGGBB"
// ("#AARRGGBB" with alpha) and parses such text; other text fails commitEdit.
package de.javasoft.combobox.controls;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JFormattedTextField;

public class ColorComboBoxEditor extends FormattedComboBoxEditor {

    public ColorComboBoxEditor(ComboBoxEditor editor, CellEditor cellEditor, final boolean includeAlphaValue, final boolean acceptNullValue) {
        super(editor, cellEditor, new JFormattedTextField.AbstractFormatter() {

            @Override
            public Object stringToValue(String text) throws ParseException {
                String hex = text == null ? "" : text.trim().replaceFirst("^#", "");
                if (hex.isEmpty() && acceptNullValue) {
                    return null;
                }
                if (hex.length() == 6 || (includeAlphaValue && hex.length() == 8)) {
                    try {
                        return new Color((int) Long.parseLong(hex, 16), hex.length() == 8);
                    } catch (NumberFormatException e) {
                    }
                }
                throw new ParseException(text, 0);
            }

            @Override
            public String valueToString(Object value) {
                return value instanceof Color ? toText((Color) value, includeAlphaValue) : "";
            }
        });
    }

    static String toText(Color c, boolean alpha) {
        return alpha ? String.format("#%08X", c.getRGB()) : String.format("#%06X", c.getRGB() & 0xFFFFFF);
    }
}
