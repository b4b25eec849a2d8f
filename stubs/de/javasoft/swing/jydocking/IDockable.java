// Stand-in for the docking library's dockable interface (de.javasoft.swing.jydocking.IDockable):
// the members the project's files call. JYDockingView is its one implementation.
package de.javasoft.swing.jydocking;

public interface IDockable {

	String getID();

	/** Records the docking in the perspective; lays it out at once when that perspective is the one shown. */
	boolean dock(IDockable dockable, Perspective perspective, String region, float ratio);
}
