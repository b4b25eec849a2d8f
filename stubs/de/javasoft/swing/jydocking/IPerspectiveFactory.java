// Stand-in for the docking library's perspective factory (de.javasoft.swing.jydocking.IPerspectiveFactory):
// builds a perspective's default layout for its id.
package de.javasoft.swing.jydocking;

public interface IPerspectiveFactory {

	Perspective getPerspective(String id);
}
