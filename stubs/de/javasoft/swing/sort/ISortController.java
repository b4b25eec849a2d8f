// Stand-in for the table library's sort controller interface (de.javasoft.swing.sort.ISortController):
// a SwingX SortController that also sorts by several columns at once.
package de.javasoft.swing.sort;

import org.jdesktop.swingx.sort.SortController;

public interface ISortController<M> extends SortController<M> {
	/** Toggles the column's order; with multiple the other sorted columns are kept, else they are dropped. */
	void toggleSortOrder(int columnIndex, boolean multiple);
}
