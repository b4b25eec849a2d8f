// Stand-in for the table library's column filter (de.javasoft.swing.filter.ColumnFilter): the filtering
// component shown for one column in the filter row, kept in step with the column's IRowFilterModel both ways.
package de.javasoft.swing.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public abstract class ColumnFilter<M> {
	private final IRowFilterModel<M> rowFilterModel;
	private JComponent filteringComponent;
	private JComboBox<RuleItem> matchRuleComponent;
	private boolean adjusting;
	private final PropertyChangeListener modelListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			modelChanged(e);
		}
	};
	private final ActionListener ruleListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (!adjusting) {
				getRowFilterModel().setMatchRule(unwrapMatchRule(matchRuleComponent.getSelectedItem()));
			}
		}
	};

	/** A filter whose model compares the cells with the match value (equal by default). */
	public ColumnFilter(int columnIndex) {
		this(columnIndex, new ComparableRowFilterModel<M>(columnIndex));
	}

	public ColumnFilter(int columnIndex, IRowFilterModel<M> rowFilterModel) {
		this.rowFilterModel = rowFilterModel;
		rowFilterModel.addPropertyChangeListener(modelListener);
	}

	protected abstract JComponent createFilteringComponent();

	/** Hands the components' value to the model. */
	protected abstract void matchValueChanged();

	/** Shows the model's new match value in the components. */
	protected abstract void matchValueChanged(Object oldValue, Object newValue);

	public IRowFilterModel<M> getRowFilterModel() {
		return rowFilterModel;
	}

	/** The component for the filter row, made on first use and set from the model. */
	public JComponent getFilteringComponent() {
		if (filteringComponent == null) {
			filteringComponent = createFilteringComponent();
			adjusting = true;
			try {
				updateComponentsAfterMatchRuleChanged(rowFilterModel.getMatchRule());
				matchValueChanged(null, rowFilterModel.getMatchValue());
			} finally {
				adjusting = false;
			}
		}
		return filteringComponent;
	}

	/** Drops the listeners; the filter is not used afterwards. */
	public void release() {
		rowFilterModel.removePropertyChangeListener(modelListener);
		if (filteringComponent != null) {
			doRelease();
		}
	}

	protected void doRelease() {
		if (matchRuleComponent != null) {
			matchRuleComponent.removeActionListener(ruleListener);
		}
	}

	/** Typing in the document changes the match value, unless the components are being set from the model. */
	protected void listenTo(Document document) {
		document.addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void changedUpdate(DocumentEvent e) {
				if (!isAdjusting()) {
					matchValueChanged();
				}
			}
		});
	}

	/** True while the components are being set from the model. */
	protected boolean isAdjusting() {
		return adjusting;
	}

	private void modelChanged(PropertyChangeEvent e) {
		if (filteringComponent == null) {
			return;
		}
		adjusting = true;
		try {
			if ("matchValue".equals(e.getPropertyName())) {
				matchValueChanged(e.getOldValue(), e.getNewValue());
			} else if ("matchRule".equals(e.getPropertyName())) {
				updateComponentsAfterMatchRuleChanged(e.getNewValue());
			}
		} finally {
			adjusting = false;
		}
		if ("matchRule".equals(e.getPropertyName())) {
			matchValueChanged();
		}
	}

	/** A combo box of the model's match rules, each shown by its UIManager text when one is set. */
	protected JComponent getMatchRuleComponent() {
		if (matchRuleComponent == null) {
			matchRuleComponent = new JComboBox<RuleItem>();
			for (Object rule : rowFilterModel.getMatchRules()) {
				matchRuleComponent.addItem(new RuleItem(rule));
			}
			matchRuleComponent.addActionListener(ruleListener);
		}
		return matchRuleComponent;
	}

	protected void updateComponentsAfterMatchRuleChanged(Object rule) {
		if (matchRuleComponent != null) {
			Object plain = unwrapMatchRule(rule);
			for (int i = 0; i < matchRuleComponent.getItemCount(); i++) {
				if (Objects.equals(matchRuleComponent.getItemAt(i).rule, plain)) {
					boolean old = adjusting;
					adjusting = true;
					matchRuleComponent.setSelectedIndex(i);
					adjusting = old;
				}
			}
		}
	}

	/** The rule itself for an entry of the match rule component. */
	protected Object unwrapMatchRule(Object rule) {
		return rule instanceof RuleItem ? ((RuleItem) rule).rule : rule;
	}

	/** An action handing the components' value to the model (skipped while they are set from it). */
	protected Action createMatchValueChangedAction() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (!adjusting) {
					matchValueChanged();
				}
			}
		};
	}

	/** An action clearing the match value. */
	protected Action createClearAction() {
		return new AbstractAction("clear") {
			public void actionPerformed(ActionEvent e) {
				getRowFilterModel().setMatchValue(null);
			}
		};
	}

	protected boolean areEqual(Object a, Object b) {
		return Objects.equals(a, b);
	}

	private static class RuleItem {
		final Object rule;

		RuleItem(Object rule) {
			this.rule = rule;
		}

		@Override
		public String toString() {
			String key = rule instanceof Enum ? ((Enum<?>) rule).name() : String.valueOf(rule);
			String text = UIManager.getString(key);
			return text != null ? text : rule instanceof Enum ? rule.toString() : key.toLowerCase().replace('_', ' ');
		}
	}
}
