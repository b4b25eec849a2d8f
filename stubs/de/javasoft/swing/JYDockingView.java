// Stand-in for the docking library's view (de.javasoft.swing.JYDockingView): a panel with its own title bar
// (title, icon, one button per action) above a content pane. Docking work is done by DockingManager.
package de.javasoft.swing;

import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.Perspective;
import de.javasoft.swing.plaf.jydocking.DockingButtonFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

@SuppressWarnings("serial")
public class JYDockingView extends JPanel implements IDockable {

	private final String id;
	private final JPanel titlebar = new JPanel(new BorderLayout());
	private final JLabel titleLabel;
	private final JPanel buttons = new JPanel();
	private Container contentPane;
	private IDockableAcceptor acceptor;
	private final Set<String> blocked = new HashSet<String>();

	public JYDockingView(String id, String title, String tabText) {
		super(new BorderLayout());
		this.id = id;
		putClientProperty("dock.tabText", tabText);
		setBorder(new LineBorder(Color.GRAY));
		titleLabel = new JLabel(title);
		titleLabel.setBorder(new EmptyBorder(2, 4, 2, 4));
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
		buttons.setOpaque(false);
		Color bg = UIManager.getColor("Panel.background");
		titlebar.setBackground(bg == null ? Color.LIGHT_GRAY : bg.darker());
		titlebar.setBorder(new MatteBorder(0, 0, 1, 0, Color.GRAY));
		titlebar.add(titleLabel, BorderLayout.CENTER);
		titlebar.add(buttons, BorderLayout.EAST);
		add(titlebar, BorderLayout.NORTH);
		setContentPane(new JPanel(new BorderLayout()));
		DockingManager.registerDockable(this);
	}

	public String getID() {
		return id;
	}

	public JComponent getTitlebar() {
		return titlebar;
	}

	public void setIcon(Icon icon) {
		titleLabel.setIcon(icon);
		putClientProperty("dock.icon", icon);
	}

	/** Adds a title bar button for the action. */
	public void addAction(Action action) {
		buttons.add(new DockingButtonFactory().createMaximizeButton(action));
	}

	public void setContentPane(Container contentPane) {
		if (this.contentPane != null)
			remove(this.contentPane);
		this.contentPane = contentPane;
		add(contentPane, BorderLayout.CENTER);
		revalidate();
	}

	public Container getContentPane() {
		return contentPane;
	}

	public void setPaintContentPaneBackground(boolean paint) {
		if (contentPane instanceof JComponent)
			((JComponent) contentPane).setOpaque(paint);
	}

	public void setDockableAcceptor(IDockableAcceptor acceptor) {
		this.acceptor = acceptor;
	}

	/** A blocked region (NORTH, SOUTH, EAST, WEST, CENTER) of this view takes no dockable. */
	public void setTerritoryBlocked(String region, boolean block) {
		if (block)
			blocked.add(region);
		else
			blocked.remove(region);
	}

	/** The share of its port's size that the view's floating window takes. */
	public void setPreviewSize(float size) {
		putClientProperty("dock.previewSize", size);
	}

	/** The port that holds the view. */
	public JYDockingPort getDockingPort() {
		return (JYDockingPort) SwingUtilities.getAncestorOfClass(JYDockingPort.class, this);
	}

	boolean accepts(IDockable dockable, String region) {
		return !blocked.contains(region) && (acceptor == null || acceptor.acceptDockable(dockable, region));
	}

	public boolean dock(IDockable dockable, String region, float ratio) {
		return accepts(dockable, region) && DockingManager.dock(this, dockable, region, ratio);
	}

	public boolean dock(IDockable dockable, Perspective perspective, String region, float ratio) {
		if (perspective == DockingManager.getPerspectiveManager().getCurrentPerspective() && getDockingPort() != null)
			return dock(dockable, region, ratio);
		if (!accepts(dockable, region))
			return false;
		perspective.add(dockable, this, region, ratio);
		return true;
	}
}
