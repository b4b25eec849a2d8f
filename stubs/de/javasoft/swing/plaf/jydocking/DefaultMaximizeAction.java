// Stand-in for the docking library's maximize action (de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction):
// lets the view fill its port, or restores it.
package de.javasoft.swing.plaf.jydocking;

import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class DefaultMaximizeAction extends AbstractAction {

	private final IDockable dockable;

	public DefaultMaximizeAction(IDockable dockable) {
		super("Maximize", DockingButtonFactory.icon('M'));
		this.dockable = dockable;
	}

	public void actionPerformed(ActionEvent e) {
		DockingManager.setMaximized(dockable, !DockingManager.isMaximized(dockable));
	}
}
