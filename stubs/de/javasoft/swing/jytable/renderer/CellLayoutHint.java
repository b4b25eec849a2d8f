// Stand-in for the table library's header layout hint (de.javasoft.swing.jytable.renderer.CellLayoutHint):
// where a header cell puts its sort marker (a SwingConstants side) and how it aligns its text.
package de.javasoft.swing.jytable.renderer;

public class CellLayoutHint {
	public final int sortMarkerPosition;
	public final int horizontalAlignment;
	public final int verticalAlignment;

	public CellLayoutHint(int sortMarkerPosition, int horizontalAlignment, int verticalAlignment) {
		this.sortMarkerPosition = sortMarkerPosition;
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
	}
}
