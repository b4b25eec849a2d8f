// Stand-in for the docking library's float action (de.javasoft.swing.plaf.jydocking.DefaultFloatAction):
// moves the view into a window of its own, or back.
package de.javasoft.swing.plaf.jydocking;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class DefaultFloatAction extends AbstractAction {

	private final IDockable dockable;

	public DefaultFloatAction(IDockable dockable) {
		super("Float", DockingButtonFactory.icon('F'));
		this.dockable = dockable;
	}

	public void actionPerformed(ActionEvent e) {
		DockingManager.setFloating(dockable, SwingUtilities.getAncestorOfClass(JYDockingPort.class, (Component) dockable) != null);
	}
}
