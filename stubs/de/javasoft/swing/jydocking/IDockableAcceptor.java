// Stand-in for the docking library's acceptor interface (de.javasoft.swing.jydocking.IDockableAcceptor):
// a view asks it before a dockable is docked into one of its regions.
package de.javasoft.swing.jydocking;

public interface IDockableAcceptor {

	boolean acceptDockable(IDockable dockable, String region);
}
