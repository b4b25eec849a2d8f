// Stand-in for the docking library's dockable factory (de.javasoft.swing.jydocking.IDockableFactory):
// gives the dockable for an id when a layout names one that is not registered.
package de.javasoft.swing.jydocking;

public interface IDockableFactory {

	IDockable getDockable(String id);
}
