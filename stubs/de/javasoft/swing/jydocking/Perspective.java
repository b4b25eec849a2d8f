// Stand-in for the docking library's perspective (de.javasoft.swing.jydocking.Perspective): a named layout.
// The layout is kept as a small XML tree, the same that the perspective manager stores:
// <split o="h|v" ratio="divider place 0..1"> two parts </split>, <tabs selected=".." placement="..">
// <dockable id=".."/>... </tabs>, and <minimized>/<floating> records of views outside the tree.
package de.javasoft.swing.jydocking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Perspective {

	static final Document DOC;
	static {
		try {
			DOC = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private final String id;
	final String name;
	/** The docked views' tree, or null. */
	Element tree;
	/** Records of the views that are minimized or floating. */
	final List<Element> records = new ArrayList<Element>();
	/** The id of the view the layout was docked around, the first one added, or null. */
	String first;

	public Perspective(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getID() {
		return id;
	}

	/** Adds the dockable beside the first docked one, or as the first one. */
	public void add(IDockable dockable) {
		tree = remove(tree, dockable.getID());
		if (tree == null)
			first = dockable.getID();
		tree = tree == null ? tabs(dockable.getID()) : dock(tree, firstTabs(tree), dockable.getID(), "CENTER", 0.5f);
	}

	/** Adds the dockable to a region of the place of relativeTo; ratio is the divider's place from left/top. */
	public void add(IDockable dockable, IDockable relativeTo, String region, float ratio) {
		if (relativeTo != dockable)
			tree = remove(tree, dockable.getID());
		Element place = tree == null || relativeTo == null ? null : findTabs(tree, relativeTo.getID());
		if (place == null)
			add(dockable);
		else
			tree = dock(tree, place, dockable.getID(), region, ratio);
	}

	// ---- tree operations, shared with DockingManager

	static Element el(String name) {
		return DOC.createElement(name);
	}

	static Element tabs(String id) {
		Element t = el("tabs");
		t.appendChild(dockable(id));
		return t;
	}

	static Element dockable(String id) {
		Element d = el("dockable");
		d.setAttribute("id", id);
		return d;
	}

	static List<Element> children(Element e) {
		List<Element> l = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				l.add((Element) n);
		return l;
	}

	/** The tabs element holding the dockable with that id, or null. */
	static Element findTabs(Element tree, String id) {
		if (tree == null)
			return null;
		NodeList l = tree.getElementsByTagName("dockable");
		for (int i = 0; i < l.getLength(); i++)
			if (id.equals(((Element) l.item(i)).getAttribute("id")))
				return (Element) l.item(i).getParentNode();
		return null;
	}

	static Element firstTabs(Element e) {
		while (e != null && "split".equals(e.getTagName()))
			e = children(e).get(0);
		return e;
	}

	static boolean isSplit(Node n) {
		return n instanceof Element && "split".equals(((Element) n).getTagName());
	}

	/** Docks id into place (tabs or split) of tree and gives the new tree. */
	static Element dock(Element tree, Element place, String id, String region, float ratio) {
		if ("CENTER".equals(region) && !isSplit(place)) {
			place.appendChild(dockable(id));
			place.setAttribute("selected", String.valueOf(children(place).size() - 1));
			return tree;
		}
		if ("CENTER".equals(region))
			return dock(tree, firstTabs(place), id, region, ratio);
		Element s = el("split");
		s.setAttribute("o", "WEST".equals(region) || "EAST".equals(region) ? "h" : "v");
		s.setAttribute("ratio", String.valueOf(ratio));
		Node parent = place.getParentNode();
		if (isSplit(parent))
			parent.replaceChild(s, place);
		boolean first = "WEST".equals(region) || "NORTH".equals(region);
		if (first)
			s.appendChild(tabs(id));
		s.appendChild(place);
		if (!first)
			s.appendChild(tabs(id));
		return place == tree ? s : tree;
	}

	/** Takes the dockable with that id out of the tree (the split that held it gives way to the other part) and gives the new tree. */
	static Element remove(Element tree, String id) {
		Element t = findTabs(tree, id);
		if (t == null)
			return tree;
		for (Element d : children(t))
			if (id.equals(d.getAttribute("id")))
				t.removeChild(d);
		if (!children(t).isEmpty()) {
			t.setAttribute("selected", "0");
			return tree;
		}
		if (t == tree)
			return null;
		Element s = (Element) t.getParentNode();
		s.removeChild(t);
		Element other = children(s).get(0);
		s.removeChild(other);
		if (s == tree)
			return other;
		s.getParentNode().replaceChild(other, s);
		return tree;
	}

	/**
	 * Notes on rec where the dockable sits, so that it can be put back there: its region beside the
	 * other part of its split (or CENTER beside its tab neighbour), the divider place, and that part
	 * as the first dockable in it ("anchor") and the number of splits from the anchor's tabs up to it.
	 */
	static void notePlace(Element tree, String id, Element rec) {
		Element t = findTabs(tree, id);
		if (t == null)
			return;
		for (Element d : children(t))
			if (!id.equals(d.getAttribute("id"))) {
				rec.setAttribute("anchor", d.getAttribute("id"));
				rec.setAttribute("region", "CENTER");
				return;
			}
		if (!isSplit(t.getParentNode()))
			return;
		Element s = (Element) t.getParentNode();
		List<Element> parts = children(s);
		boolean first = parts.get(0) == t, h = "h".equals(s.getAttribute("o"));
		Element other = parts.get(first ? 1 : 0), a = firstTabs(other);
		int up = 0;
		for (Node n = a; n != other; n = n.getParentNode())
			up++;
		rec.setAttribute("anchor", children(a).get(0).getAttribute("id"));
		rec.setAttribute("up", String.valueOf(up));
		rec.setAttribute("region", h ? (first ? "WEST" : "EAST") : (first ? "NORTH" : "SOUTH"));
		rec.setAttribute("ratio", s.getAttribute("ratio"));
	}

	/** Puts id back at the place noted on rec; without that place, beside the first tabs or (with a region) beside the whole tree. */
	static Element dockAt(Element tree, String id, Element rec) {
		if (tree == null)
			return tabs(id);
		String region = rec.getAttribute("region");
		float ratio = rec.hasAttribute("ratio") ? Float.parseFloat(rec.getAttribute("ratio")) : 0.5f;
		Element place = findTabs(tree, rec.getAttribute("anchor"));
		if (place == null)
			return dock(tree, region.isEmpty() || "CENTER".equals(region) ? firstTabs(tree) : tree, id, region.isEmpty() ? "CENTER" : region, ratio);
		int up = rec.hasAttribute("up") ? Integer.parseInt(rec.getAttribute("up")) : 0;
		for (; up > 0 && place != tree; up--)
			place = (Element) place.getParentNode();
		return dock(tree, place, id, region, ratio);
	}
}
