// Stand-in for the table library's text column filter: a match rule box and a text field whose text is the
// match value as it is typed (Escape clears it).
package de.javasoft.swing.filter;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class PatternColumnFilter<M> extends ColumnFilter<M> {
	private JTextField textField;

	public PatternColumnFilter(int columnIndex, IRowFilterModel<M> filterModel) {
		super(columnIndex, filterModel);
	}

	@Override
	protected JComponent createFilteringComponent() {
		textField = new JTextField(4);
		listenTo(textField.getDocument());
		textField.getActionMap().put("reset-key", createClearAction());
		textField.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "reset-key");
		FilterContainer panel = new FilterContainer();
		panel.add(getMatchRuleComponent());
		panel.add(textField);
		return panel;
	}

	@Override
	protected void matchValueChanged() {
		String text = textField.getText();
		getRowFilterModel().setMatchValue(text.isEmpty() ? null : text);
	}

	@Override
	protected void matchValueChanged(Object oldValue, Object newValue) {
		String text = newValue == null ? "" : newValue.toString();
		if (!text.equals(textField.getText())) {
			textField.setText(text);
		}
	}
}
