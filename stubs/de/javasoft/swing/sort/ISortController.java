// Stand-in for the table library's sort controller interface (de.javasoft.swing.sort.ISortController):
// a SwingX SortController that also sorts by several columns at once.
package de.javasoft.swing.sort;

import org.jdesktop.swingx.sort.SortController;

public interface ISortController<M> extends SortController<M> {
	/** Toggles the column's order; with multiple the other sorted columns are kept, else they are dropped. */
	void toggleSortOrder(int columnIndex, boolean multiple);

	/** The number of sorted columns. */
	int getSortCount();

	/** The column's place among the sorted columns (0 is the primary one), or -1 when it is not sorted. */
	int getSortIndex(int columnIndex);
}
