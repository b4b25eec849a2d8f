// Stand-in for the table library's column filter factories (de.javasoft.swing.filter.ColumnFilterFactories),
// and the default filter by column class: dates get a DateColumnFilter, numbers a ComparableColumnFilter,
// booleans a choice of any/true/false, everything else a text pattern filter.
package de.javasoft.swing.filter;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ColumnFilterFactories {

	public static IColumnFilterFactory<TableModel> forClass(final Class<?> columnClass) {
		return new IColumnFilterFactory<TableModel>() {
			public ColumnFilter<TableModel> createColumnFilter(int column) {
				if (Date.class.isAssignableFrom(columnClass)) {
					return new DateColumnFilter<TableModel>(column);
				}
				if (Number.class.isAssignableFrom(columnClass)) {
					NumberFormatter formatter = new NumberFormatter();
					formatter.setValueClass(columnClass);
					return new ComparableColumnFilterFactory<TableModel>(formatter).createColumnFilter(column);
				}
				if (Boolean.class == columnClass) {
					return new BooleanColumnFilter<TableModel>(column);
				}
				return new PatternColumnFilterFactory<TableModel>(null).createColumnFilter(column);
			}
		};
	}

	/** Comparable filters whose text goes through the formatter. */
	public static class ComparableColumnFilterFactory<M> implements IColumnFilterFactory<M> {
		private final AbstractFormatter formatter;

		public ComparableColumnFilterFactory(AbstractFormatter formatter) {
			this.formatter = formatter;
		}

		public ColumnFilter<M> createColumnFilter(int tableColumn) {
			ComparableColumnFilter<M> filter = new ComparableColumnFilter<M>(tableColumn);
			if (formatter != null) {
				filter.setFormatterFactory(new DefaultFormatterFactory(formatter));
			}
			return filter;
		}
	}

	/** Text filters on the model the factory makes (a PatternRowFilterModel when it is null). */
	public static class PatternColumnFilterFactory<M> implements IColumnFilterFactory<M> {
		private final IRowFilterModelFactory<M> modelFactory;

		public PatternColumnFilterFactory(IRowFilterModelFactory<M> modelFactory) {
			this.modelFactory = modelFactory;
		}

		public ColumnFilter<M> createColumnFilter(int tableColumn) {
			return new PatternColumnFilter<M>(tableColumn, modelFactory == null
					? new PatternRowFilterModel<M>(tableColumn) : modelFactory.createRowFilterModel(tableColumn));
		}
	}

	private static class BooleanColumnFilter<M> extends ColumnFilter<M> {
		private JComboBox<Boolean> box;

		BooleanColumnFilter(int columnIndex) {
			super(columnIndex);
		}

		@Override
		protected JComponent createFilteringComponent() {
			box = new JComboBox<Boolean>(new Boolean[] { null, Boolean.TRUE, Boolean.FALSE });
			box.addActionListener(createMatchValueChangedAction());
			return box;
		}

		@Override
		protected void matchValueChanged() {
			getRowFilterModel().setMatchValue(box.getSelectedItem());
		}

		@Override
		protected void matchValueChanged(Object oldValue, Object newValue) {
			box.setSelectedItem(newValue);
		}
	}
}
