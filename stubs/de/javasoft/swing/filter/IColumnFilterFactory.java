// Stand-in for the table library's column filter factory (de.javasoft.swing.filter.IColumnFilterFactory).
package de.javasoft.swing.filter;

public interface IColumnFilterFactory<M> {
	/** A filter for the model column tableColumn. */
	ColumnFilter<M> createColumnFilter(int tableColumn);
}
