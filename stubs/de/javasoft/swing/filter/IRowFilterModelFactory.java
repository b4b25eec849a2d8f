// Stand-in for the table library's row filter model factory (de.javasoft.swing.filter.IRowFilterModelFactory).
package de.javasoft.swing.filter;

public interface IRowFilterModelFactory<M> {
	IRowFilterModel<M> createRowFilterModel(int columnIndex);
}
