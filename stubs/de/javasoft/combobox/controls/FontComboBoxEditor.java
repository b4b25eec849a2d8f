// Stand-in for the maker's font combo editor (not to be had): shows a Font as "Family-STYLE-size"
// and parses such text (Font.decode); a family this machine lacks fails commitEdit.
package de.javasoft.combobox.controls;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JFormattedTextField;

public class FontComboBoxEditor extends FormattedComboBoxEditor {

    private static final String[] STYLES = {"PLAIN", "BOLD", "ITALIC", "BOLDITALIC"};

    public FontComboBoxEditor(ComboBoxEditor editor, CellEditor cellEditor, final boolean acceptNullValue) {
        super(editor, cellEditor, new JFormattedTextField.AbstractFormatter() {

            @Override
            public Object stringToValue(String text) throws ParseException {
                if ((text == null || text.trim().isEmpty()) && acceptNullValue) {
                    return null;
                }
                Font f = Font.decode(text == null ? "" : text.trim());
                if (text == null || !Arrays.asList(families()).contains(f.getName())) {
                    throw new ParseException(text, 0);
                }
                return f;
            }

            @Override
            public String valueToString(Object value) {
                return value instanceof Font ? toText((Font) value) : "";
            }
        });
    }

    static String toText(Font f) {
        return f.getFamily() + "-" + STYLES[f.getStyle() & 3] + "-" + f.getSize();
    }

    static String[] families() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }
}
