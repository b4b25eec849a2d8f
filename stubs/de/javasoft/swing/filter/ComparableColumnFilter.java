// Stand-in for the table library's comparable column filter (de.javasoft.swing.filter.ComparableColumnFilter):
// a match rule box and formatted text fields (a second one for range rules); the formatter factory turns the
// typed text into the match value as it is typed.
package de.javasoft.swing.filter;

import de.javasoft.swing.sort.RowFilters;

import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.JFormattedTextField.AbstractFormatterFactory;

public class ComparableColumnFilter<M> extends AbstractComparableColumnFilter<M> {
	private static final Object INVALID = new Object();
	private AbstractFormatterFactory formatterFactory;
	private JFormattedTextField fromField;
	private JFormattedTextField toField;

	public ComparableColumnFilter(int columnIndex) {
		super(columnIndex);
	}

	public void setFormatterFactory(AbstractFormatterFactory factory) {
		formatterFactory = factory;
	}

	@Override
	protected JComponent createFilteringComponent() {
		fromField = createField();
		toField = createField();
		toField.setVisible(false);
		FilterContainer panel = new FilterContainer();
		panel.add(getMatchRuleComponent());
		panel.add(fromField);
		panel.add(toField);
		return panel;
	}

	private JFormattedTextField createField() {
		JFormattedTextField field = new JFormattedTextField(formatterFactory);
		field.setColumns(4);
		// the typed text is the filter (empty text none), so losing the focus neither commits nor reverts it
		field.setFocusLostBehavior(JFormattedTextField.PERSIST);
		listenTo(field.getDocument());
		return field;
	}

	/** The field's text as a value: null when empty, INVALID when the formatter refuses it. */
	private Object parse(JFormattedTextField field) {
		String text = field.getText().trim();
		if (text.isEmpty()) {
			return null;
		}
		try {
			AbstractFormatter formatter = formatterFactory == null ? null : formatterFactory.getFormatter(field);
			return formatter == null ? text : formatter.stringToValue(text);
		} catch (ParseException e) {
			return INVALID;
		}
	}

	@Override
	protected void matchValueChanged() {
		Object from = parse(fromField), to = parse(toField);
		if (from == INVALID || to == INVALID) {
			return;
		}
		boolean range = getRowFilterModel().getMatchRule() instanceof RowFilters.RangeType;
		getRowFilterModel().setMatchValue(range ? new Boundaries(from, to) : from);
	}

	@Override
	protected void matchValueChanged(Object oldValue, Object newValue) {
		Object from = newValue instanceof Boundaries ? ((Boundaries) newValue).from : newValue;
		Object to = newValue instanceof Boundaries ? ((Boundaries) newValue).to : null;
		if (!areEqual(parse(fromField), from)) {
			fromField.setValue(from);
		}
		if (!areEqual(parse(toField), to)) {
			toField.setValue(to);
		}
	}

	@Override
	protected void updateComponentsAfterMatchRuleChanged(Object rule) {
		super.updateComponentsAfterMatchRuleChanged(rule);
		toField.setVisible(unwrapMatchRule(rule) instanceof RowFilters.RangeType);
		getFilteringComponent().revalidate();
	}
}
