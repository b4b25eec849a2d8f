// Stand-in for the docking library's port (de.javasoft.swing.JYDockingPort): holds one view, views in tabs
// or a split of two ports; a root port also shows the buttons of its minimized views on its edges.
package de.javasoft.swing;

import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class JYDockingPort extends JPanel {

	public JYDockingPort() {
		super(new BorderLayout());
	}

	public boolean dock(IDockable dockable) {
		return dock(dockable, "CENTER");
	}

	/**
	 * Fills an empty port around the dockable; CENTER into a filled port goes into the tabs of the view the
	 * layout was docked around while it is docked here, else of the first view that takes it.
	 */
	public boolean dock(IDockable dockable, String region) {
		if (center() != null && "CENTER".equals(region)) {
			Object id = getClientProperty("dock.center");
			Component c = id == null ? null : (Component) DockingManager.getDockable((String) id);
			JYDockingView v = c != null && SwingUtilities.isDescendingFrom(c, this) ? taker(c, dockable) : null;
			if (v == null)
				v = taker(center(), dockable);
			return v != null && v.dock(dockable, region, 1f);
		}
		if (center() == null)
			putClientProperty("dock.center", dockable.getID());
		return DockingManager.dock(this, dockable, region, 0.5f);
	}

	private static JYDockingView taker(Component c, IDockable dockable) {
		if (c instanceof JYDockingView)
			return c != dockable && ((JYDockingView) c).accepts(dockable, "CENTER") ? (JYDockingView) c : null;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				JYDockingView v = taker(child, dockable);
				if (v != null)
					return v;
			}
		return null;
	}

	private Component center() {
		return ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	public void setTabPlacement(int placement) {
		putClientProperty("dock.placement", placement);
		if (center() instanceof JTabbedPane)
			((JTabbedPane) center()).setTabPlacement(placement);
	}

	public void setSelectedTabIndex(int index) {
		if (center() instanceof JTabbedPane)
			((JTabbedPane) center()).setSelectedIndex(index);
	}
}
