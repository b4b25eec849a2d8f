// Stand-in for the docking library's minimize action (de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction):
// minimizes the view to an edge of its port.
package de.javasoft.swing.plaf.jydocking;

import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class DefaultMinimizeAction extends AbstractAction {

	private final IDockable dockable;

	public DefaultMinimizeAction(IDockable dockable) {
		super("Minimize", DockingButtonFactory.icon('_'));
		this.dockable = dockable;
	}

	public void actionPerformed(ActionEvent e) {
		DockingManager.setMinimized(dockable, true);
	}
}
