// Stand-in for the docking library's manager (de.javasoft.swing.jydocking.DockingManager), written in plain
// Swing: a port (JYDockingPort) holds one view, views in a JTabbedPane, or a JSplitPane of two ports. Each
// change takes the root port's layout as a Perspective tree, changes the tree and lays the port out anew.
// Minimized views wait as buttons on an edge of their root port, floating ones in a window of their own.
package de.javasoft.swing.jydocking;

import de.javasoft.swing.JYDockingPort;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DockingManager {

	private static final Map<String, IDockable> dockables = new LinkedHashMap<String, IDockable>();
	/** Minimized and floating views: their record and the root port they belong to. */
	private static final Map<IDockable, Rec> outside = new HashMap<IDockable, Rec>();
	/** Root port to {maximized view, the layout it hides, the view's holder, its tab index}. */
	private static final Map<JYDockingPort, Object[]> maxima = new HashMap<JYDockingPort, Object[]>();
	private static final PerspectiveManager perspectiveManager = new PerspectiveManager();
	private static IDockableFactory dockableFactory;
	private static boolean floatingEnabled;
	static boolean autoPersist;

	private static class Rec {
		final Element rec;
		final JYDockingPort root;
		final Component ui; // the edge button or the floating window

		Rec(Element rec, JYDockingPort root, Component ui) {
			this.rec = rec;
			this.root = root;
			this.ui = ui;
		}
	}

	/** A split whose divider goes to ratio of its length (from left/top) when first laid out. */
	private static class Split extends JSplitPane {
		final float ratio;
		boolean placed;

		Split(int orientation, Component a, Component b, float ratio) {
			super(orientation, true, a, b);
			this.ratio = ratio;
			setResizeWeight(ratio);
			setBorder(null);
		}

		int span() {
			return (getOrientation() == HORIZONTAL_SPLIT ? getWidth() : getHeight()) - getDividerSize();
		}

		@Override
		public void doLayout() {
			if (!placed && span() > 0) {
				placed = true;
				setDividerLocation(Math.round(ratio * span()));
			}
			super.doLayout();
		}

		float ratio() {
			return placed && span() > 0 ? Math.round(1000f * getDividerLocation() / span()) / 1000f : ratio;
		}
	}

	// ---- registry

	/** Called by every new view: registers it under its id. */
	public static void registerDockable(IDockable dockable) {
		dockables.put(dockable.getID(), dockable);
	}

	public static IDockable getDockable(String id) {
		return dockables.get(id);
	}

	public static Set<String> getDockableIDs() {
		return new LinkedHashSet<String>(dockables.keySet());
	}

	public static void unregisterDockable(String id) {
		IDockable d = dockables.remove(id);
		if (d != null)
			release(d, false);
	}

	public static void unregisterDockable(IDockable dockable) {
		if (dockable != null && dockables.get(dockable.getID()) == dockable)
			unregisterDockable(dockable.getID());
	}

	/** Forgets all views, perspectives and minimized, floating and maximized state. */
	public static void clear() {
		for (IDockable d : new ArrayList<IDockable>(outside.keySet()))
			release(d, false);
		for (JYDockingPort root : new ArrayList<JYDockingPort>(maxima.keySet()))
			restoreMaximized(root);
		dockables.clear();
		perspectiveManager.forget();
	}

	public static void setDockableFactory(IDockableFactory factory) {
		dockableFactory = factory;
	}

	public static IDockableFactory getDockableFactory() {
		return dockableFactory;
	}

	public static void setFloatingEnabled(boolean enabled) {
		floatingEnabled = enabled;
	}

	/** With auto-persist on, a window that a perspective is loaded into stores the perspectives when it closes. */
	public static void setAutoPersist(boolean persist) {
		autoPersist = persist;
	}

	public static IPerspectiveManager getPerspectiveManager() {
		return perspectiveManager;
	}

	// ---- docking

	/**
	 * Docks the dockable into a region of target (a view or a port): CENTER beside it in tabs, NORTH, SOUTH,
	 * EAST, WEST in a split of target's place whose divider goes to ratio (from left/top). The view's and the
	 * port's dock methods call this after their checks.
	 */
	public static boolean dock(Component target, IDockable dockable, String region, float ratio) {
		if (dockable == null || dockable == target || rootOf(target) == null)
			return false;
		release(dockable, false);
		JYDockingPort root = rootOf(target);
		restoreMaximized(root);
		Map<Component, Element> places = new IdentityHashMap<Component, Element>();
		Element tree = capture(root, places);
		Element place = target instanceof IDockable ? Perspective.findTabs(tree, ((IDockable) target).getID()) : places.get(target);
		if (tree == null)
			tree = Perspective.tabs(dockable.getID());
		else
			tree = Perspective.dock(tree, place == null ? tree : place, dockable.getID(), region, ratio);
		build(root, tree);
		return true;
	}

	public static void undock(IDockable dockable) {
		if (dockable != null)
			release(dockable, false);
	}

	/** Takes the dockable out of its layout, off its edge button or out of its floating window. */
	private static void release(IDockable d, boolean keepLayout) {
		Rec r = outside.remove(d);
		if (r != null)
			removeUi(r, d);
		for (JYDockingPort root : new ArrayList<JYDockingPort>(maxima.keySet()))
			if (maxima.get(root)[0] == d)
				restoreMaximized(root);
		JYDockingPort root = rootOf((Component) d);
		if (root != null && !keepLayout)
			change(root, t -> Perspective.remove(t, d.getID()));
	}

	private static void change(JYDockingPort root, UnaryOperator<Element> op) {
		restoreMaximized(root);
		build(root, op.apply(capture(root, null)));
	}

	// ---- minimize, float, maximize

	public static void setMinimized(IDockable dockable, boolean minimized) {
		setMinimized(dockable, minimized, -1);
	}

	/** Minimizes the dockable to an edge of its root port (SwingConstants TOP 1, LEFT 2, BOTTOM 3, RIGHT 4; -1 by its place), or puts it back. */
	public static void setMinimized(IDockable dockable, boolean minimized, int edge) {
		Rec r = dockable == null ? null : outside.get(dockable);
		if (!minimized) {
			if (r != null && "minimized".equals(r.rec.getTagName()))
				putBack(dockable, r);
			return;
		}
		JYDockingPort root = dockable == null ? null : rootOf((Component) dockable);
		if (root == null)
			return;
		Element rec = takeOut(root, dockable, "minimized");
		String region = rec.getAttribute("region");
		if (edge < 0)
			edge = "NORTH".equals(region) ? 1 : "WEST".equals(region) ? 2 : "EAST".equals(region) ? 4 : 3;
		rec.setAttribute("edge", String.valueOf(edge));
		minimize(root, dockable, rec);
	}

	private static Element takeOut(JYDockingPort root, IDockable d, String kind) {
		Element rec = Perspective.el(kind);
		rec.setAttribute("id", d.getID());
		change(root, t -> {
			Perspective.notePlace(t, d.getID(), rec);
			return Perspective.remove(t, d.getID());
		});
		return rec;
	}

	private static void minimize(JYDockingPort root, final IDockable d, Element rec) {
		int edge = Integer.parseInt(rec.getAttribute("edge"));
		String where = edge == 1 ? BorderLayout.NORTH : edge == 2 ? BorderLayout.WEST : edge == 4 ? BorderLayout.EAST : BorderLayout.SOUTH;
		Container bar = (Container) ((BorderLayout) root.getLayout()).getLayoutComponent(where);
		if (bar == null) {
			bar = new JPanel();
			bar.setLayout(new BoxLayout(bar, edge == 2 || edge == 4 ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
			root.add(bar, where);
		}
		String text = tabText(d);
		JButton b = edge == 2 || edge == 4 ? new JButton(new UpText(text, edge == 2)) : new JButton(text, icon(d));
		b.setName(d.getID());
		b.setToolTipText(text);
		b.setFocusable(false);
		b.addActionListener(e -> setMinimized(d, false));
		bar.add(b);
		outside.put(d, new Rec(rec, root, b));
		root.revalidate();
		root.repaint();
	}

	private static void putBack(IDockable d, Rec r) {
		outside.remove(d);
		removeUi(r, d);
		if (r.root.isDisplayable() || r.root.getParent() != null)
			change(r.root, t -> Perspective.dockAt(t, d.getID(), r.rec));
	}

	private static void removeUi(Rec r, IDockable d) {
		if (r.ui instanceof JDialog) {
			((JDialog) r.ui).getContentPane().remove((Component) d);
			((JDialog) r.ui).dispose();
			return;
		}
		Container bar = r.ui.getParent();
		if (bar != null) {
			bar.remove(r.ui);
			if (bar.getComponentCount() == 0)
				r.root.remove(bar);
		}
		r.root.revalidate();
		r.root.repaint();
	}

	/** Moves the view into a window of its own (floating enabled), or back to its place. The float action calls this. */
	public static void setFloating(IDockable dockable, boolean floating) {
		Rec r = outside.get(dockable);
		if (!floating) {
			if (r != null && "floating".equals(r.rec.getTagName()))
				putBack(dockable, r);
			return;
		}
		JYDockingPort root = rootOf((Component) dockable);
		if (floatingEnabled && root != null)
			floatView(root, dockable, takeOut(root, dockable, "floating"));
	}

	private static void floatView(JYDockingPort root, final IDockable d, Element rec) {
		Component v = (Component) d;
		JDialog w = new JDialog(SwingUtilities.getWindowAncestor(root), tabText(d));
		w.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		w.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				setFloating(d, false);
			}
		});
		w.getContentPane().add(v);
		if (rec.hasAttribute("w")) {
			w.setBounds(num(rec, "x"), num(rec, "y"), num(rec, "w"), num(rec, "h"));
		} else {
			Object p = ((JComponent) v).getClientProperty("dock.previewSize");
			float f = p instanceof Float ? (Float) p : 0.4f;
			w.setSize(Math.max(240, (int) (f * root.getWidth())), Math.max(180, (int) (f * root.getHeight())));
			w.setLocationRelativeTo(root);
		}
		outside.put(d, new Rec(rec, root, w));
		w.setVisible(true);
	}

	private static int num(Element e, String name) {
		return Integer.parseInt(e.getAttribute(name));
	}

	/** Lets the view fill its root port until restored; the layout stays as it was behind it. */
	public static void setMaximized(IDockable dockable, boolean maximized) {
		if (dockable == null)
			return;
		Component v = (Component) dockable;
		JYDockingPort root = rootOf(v);
		if (root == null || maximized == isMaximized(dockable))
			return;
		restoreMaximized(root);
		Container holder = v.getParent();
		if (!maximized || holder == root)
			return;
		int index = holder instanceof JTabbedPane ? ((JTabbedPane) holder).indexOfComponent(v) : -1;
		holder.remove(v);
		Component layout = center(root);
		root.remove(layout);
		root.add(v, BorderLayout.CENTER);
		maxima.put(root, new Object[] { dockable, layout, holder, index });
		root.revalidate();
		root.repaint();
	}

	public static boolean isMaximized(IDockable dockable) {
		for (Object[] m : maxima.values())
			if (m[0] == dockable)
				return true;
		return false;
	}

	private static void restoreMaximized(JYDockingPort root) {
		Object[] m = maxima.remove(root);
		if (m == null)
			return;
		IDockable d = (IDockable) m[0];
		Component v = (Component) d;
		root.remove(v);
		root.add((Component) m[1], BorderLayout.CENTER);
		int index = (Integer) m[3];
		if (m[2] instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) m[2];
			tp.insertTab(tabText(d), icon(d), v, null, Math.min(index, tp.getTabCount()));
			tp.setSelectedComponent(v);
		} else {
			((Container) m[2]).add(v, BorderLayout.CENTER);
		}
		root.revalidate();
		root.repaint();
	}

	// ---- layout tree <-> components

	private static Component center(Container port) {
		return ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	static JYDockingPort rootOf(Component c) {
		JYDockingPort root = null;
		for (; c != null; c = c.getParent())
			if (c instanceof JYDockingPort)
				root = (JYDockingPort) c;
		return root;
	}

	/** The outermost docking port in the container, or null. */
	static JYDockingPort findPort(Component c) {
		if (c instanceof JYDockingPort)
			return (JYDockingPort) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				JYDockingPort p = findPort(child);
				if (p != null)
					return p;
			}
		return null;
	}

	static String tabText(IDockable d) {
		Object t = ((JComponent) d).getClientProperty("dock.tabText");
		return t == null ? d.getID() : t.toString();
	}

	static Icon icon(IDockable d) {
		return (Icon) ((JComponent) d).getClientProperty("dock.icon");
	}

	/** The port's layout as a tree (null when empty); places, when given, maps each port to its element. */
	private static Element capture(JYDockingPort port, Map<Component, Element> places) {
		Component c = center(port);
		Element e;
		if (c instanceof Split) {
			Split s = (Split) c;
			Element a = capture((JYDockingPort) s.getLeftComponent(), places);
			Element b = capture((JYDockingPort) s.getRightComponent(), places);
			if (a == null || b == null) {
				e = a == null ? b : a;
			} else {
				e = Perspective.el("split");
				e.setAttribute("o", s.getOrientation() == JSplitPane.HORIZONTAL_SPLIT ? "h" : "v");
				e.setAttribute("ratio", String.valueOf(s.ratio()));
				e.appendChild(a);
				e.appendChild(b);
			}
		} else {
			e = Perspective.el("tabs");
			if (c instanceof JTabbedPane) {
				JTabbedPane tp = (JTabbedPane) c;
				for (Component v : tp.getComponents())
					if (v instanceof IDockable)
						e.appendChild(Perspective.dockable(((IDockable) v).getID()));
				e.setAttribute("selected", String.valueOf(Math.max(0, tp.getSelectedIndex())));
			} else if (c instanceof IDockable) {
				e.appendChild(Perspective.dockable(((IDockable) c).getID()));
			}
			Object placement = port.getClientProperty("dock.placement");
			if (placement != null)
				e.setAttribute("placement", placement.toString());
			if (!e.hasChildNodes())
				e = null;
		}
		if (places != null && e != null)
			places.put(port, e);
		return e;
	}

	private static IDockable resolve(String id) {
		IDockable d = dockables.get(id);
		return d != null || dockableFactory == null ? d : dockableFactory.getDockable(id);
	}

	/** Drops the dockables that can't be had from the tree. */
	private static Element prune(Element tree) {
		if (tree == null)
			return null;
		NodeList l = tree.getElementsByTagName("dockable");
		List<String> gone = new ArrayList<String>();
		for (int i = 0; i < l.getLength(); i++)
			if (resolve(((Element) l.item(i)).getAttribute("id")) == null)
				gone.add(((Element) l.item(i)).getAttribute("id"));
		for (String id : gone)
			tree = Perspective.remove(tree, id);
		return tree;
	}

	/** Lays the tree out into the port; dockables that can't be had are left out. */
	private static void build(JYDockingPort port, Element tree) {
		Component old = center(port);
		if (old != null)
			port.remove(old);
		tree = prune(tree);
		if (tree != null && "split".equals(tree.getTagName())) {
			List<Element> parts = Perspective.children(tree);
			JYDockingPort a = new JYDockingPort(), b = new JYDockingPort();
			build(a, parts.get(0));
			build(b, parts.get(1));
			port.add(new Split("h".equals(tree.getAttribute("o")) ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT, a, b,
					Float.parseFloat(tree.getAttribute("ratio"))), BorderLayout.CENTER);
		} else if (tree != null) {
			List<Element> ids = Perspective.children(tree);
			String placement = tree.getAttribute("placement");
			if (!placement.isEmpty())
				port.putClientProperty("dock.placement", Integer.valueOf(placement));
			if (ids.size() == 1) {
				port.add((Component) resolve(ids.get(0).getAttribute("id")), BorderLayout.CENTER);
			} else if (ids.size() > 1) {
				JTabbedPane tp = new JTabbedPane(placement.isEmpty() ? JTabbedPane.TOP : Integer.parseInt(placement));
				for (Element id : ids) {
					IDockable d = resolve(id.getAttribute("id"));
					tp.addTab(tabText(d), icon(d), (Component) d);
				}
				String sel = tree.getAttribute("selected");
				tp.setSelectedIndex(sel.isEmpty() ? 0 : Math.min(Integer.parseInt(sel), ids.size() - 1));
				port.add(tp, BorderLayout.CENTER);
			}
		}
		port.revalidate();
		port.repaint();
	}

	// ---- perspectives

	/** The root port's layout and its minimized and floating views, as a perspective keeps them. */
	static void snapshot(JYDockingPort root, Perspective p) {
		restoreMaximized(root);
		p.tree = capture(root, null);
		p.records.clear();
		for (Rec r : outside.values())
			if (r.root == root) {
				if (r.ui instanceof Window) {
					Rectangle b = r.ui.getBounds();
					r.rec.setAttribute("x", String.valueOf(b.x));
					r.rec.setAttribute("y", String.valueOf(b.y));
					r.rec.setAttribute("w", String.valueOf(b.width));
					r.rec.setAttribute("h", String.valueOf(b.height));
				}
				p.records.add((Element) r.rec.cloneNode(true));
			}
	}

	/** Lays the perspective out into the root port, replacing what it showed. */
	static void show(JYDockingPort root, Perspective p, boolean floatOnLoad) {
		for (Map.Entry<IDockable, Rec> e : new ArrayList<Map.Entry<IDockable, Rec>>(outside.entrySet()))
			if (e.getValue().root == root)
				release(e.getKey(), true);
		restoreMaximized(root);
		if (p.first != null)
			root.putClientProperty("dock.center", p.first);
		build(root, p.tree == null ? null : (Element) p.tree.cloneNode(true));
		for (Element r : p.records) {
			IDockable d = resolve(r.getAttribute("id"));
			if (d == null || outside.containsKey(d) || rootOf((Component) d) == root)
				continue;
			Element rec = (Element) r.cloneNode(true);
			if ("minimized".equals(rec.getTagName()))
				minimize(root, d, rec);
			else if (floatOnLoad)
				floatView(root, d, rec);
			else
				change(root, t -> Perspective.dockAt(t, d.getID(), rec));
		}
	}

	/** Text turned a quarter for the buttons on the left and right edges. */
	private static class UpText implements Icon {
		private final String text;
		private final boolean up;

		UpText(String text, boolean up) {
			this.text = text;
			this.up = up;
		}

		private Dimension size() {
			JButton b = new JButton();
			return new Dimension(b.getFontMetrics(b.getFont()).getHeight(), b.getFontMetrics(b.getFont()).stringWidth(text));
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			Dimension s = size();
			g2.setFont(c.getFont());
			g2.setColor(c.getForeground());
			g2.translate(x + (up ? 0 : s.width), y + (up ? s.height : 0));
			g2.rotate(up ? -Math.PI / 2 : Math.PI / 2);
			g2.drawString(text, 0, g2.getFontMetrics().getAscent());
			g2.dispose();
		}

		public int getIconWidth() {
			return size().width;
		}

		public int getIconHeight() {
			return size().height;
		}
	}
}
