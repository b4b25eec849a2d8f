// Stand-in for the docking library's close action (de.javasoft.swing.plaf.jydocking.DefaultCloseAction):
// takes the view out of its layout.
package de.javasoft.swing.plaf.jydocking;

import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class DefaultCloseAction extends AbstractAction {

	private final IDockable dockable;

	public DefaultCloseAction(IDockable dockable) {
		super("Close", DockingButtonFactory.icon('X'));
		this.dockable = dockable;
	}

	public void actionPerformed(ActionEvent e) {
		DockingManager.undock(dockable);
	}
}
