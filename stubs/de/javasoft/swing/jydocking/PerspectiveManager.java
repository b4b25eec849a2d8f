// Stand-in for the docking library's perspective manager (de.javasoft.swing.jydocking.PerspectiveManager):
// keeps the perspectives, lays the current one out into a window's docking port and stores them as XML.
package de.javasoft.swing.jydocking;

import de.javasoft.swing.JYDockingPort;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PerspectiveManager implements IPerspectiveManager {

	private static boolean restoreFloatingOnLoad;

	private final Map<String, Perspective> perspectives = new LinkedHashMap<String, Perspective>();
	private IPerspectiveFactory factory;
	private String currentID = "PerspectiveManager.DefaultPerspective";
	private String key;
	private InputStream in;
	/** The root port that shows the current perspective, or null. */
	private JYDockingPort shown;
	private Perspective shownPerspective;
	private final Set<Window> persisting = new HashSet<Window>();

	PerspectiveManager() {
	}

	private static PerspectiveManager get() {
		return (PerspectiveManager) DockingManager.getPerspectiveManager();
	}

	/** Lays the perspective out into the window's docking port: fresh from the factory, else as last stored or left. */
	public static void loadPerspective(String id, Window window, boolean fresh) {
		get().load(id, window, fresh, null);
	}

	/** Makes id the current perspective; the flag is taken as the callers give it. */
	public static void setCurrentPerspectiveID(String id, boolean flag) {
		get().currentID = id;
	}

	/** Whether views stored as floating open in their windows again when their perspective is loaded (else they dock at their place). */
	public static void setRestoreFloatingOnLoad(boolean restore) {
		restoreFloatingOnLoad = restore;
	}

	public void setFactory(IPerspectiveFactory factory) {
		this.factory = factory;
	}

	public Perspective getCurrentPerspective() {
		Perspective p = perspective(currentID, false, perspectives);
		if (p == null)
			perspectives.put(currentID, p = new Perspective(currentID, currentID));
		return p;
	}

	public List<Perspective> getPerspectives() {
		getCurrentPerspective();
		return new ArrayList<Perspective>(perspectives.values());
	}

	public void setPersistenceKey(String key) {
		this.key = key;
	}

	public String getPersistenceKey() {
		return key;
	}

	public void setInputStream(InputStream in) {
		this.in = in;
	}

	public void storePerspectives(Window window, String key) throws IOException {
		JYDockingPort root = DockingManager.findPort(window);
		if (root != null && (shown == null || shown == root)) {
			if (shown == null)
				shownPerspective = getCurrentPerspective();
			shown = root;
			DockingManager.snapshot(root, shownPerspective);
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element all = doc.createElement("perspectives");
			doc.appendChild(all);
			for (Perspective p : getPerspectives()) {
				Element e = doc.createElement("perspective");
				e.setAttribute("id", p.getID());
				e.setAttribute("name", p.name);
				if (p.tree != null)
					e.appendChild(doc.importNode(p.tree, true));
				for (Element r : p.records)
					e.appendChild(doc.importNode(r, true));
				all.appendChild(e);
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			File file = new File(key).getAbsoluteFile();
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				t.transform(new DOMSource(doc), new StreamResult(out));
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** Reads the perspectives from the input stream or the key's file and lays out the current one; without stored ones, the factory's (fresh when reload is true). */
	public void restorePerspectives(Window window, boolean reload) {
		Map<String, Perspective> stored = null;
		try {
			InputStream s = in != null ? in : key != null && new File(key).isFile() ? new FileInputStream(key) : null;
			in = null;
			if (s != null)
				try (InputStream r = s) {
					stored = parse(r);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		load(currentID, window, reload && stored == null, stored);
	}

	private static Map<String, Perspective> parse(InputStream in) throws Exception {
		Map<String, Perspective> m = new LinkedHashMap<String, Perspective>();
		Element all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		for (Element e : Perspective.children(all)) {
			Perspective p = new Perspective(e.getAttribute("id"), e.getAttribute("name"));
			for (Element c : Perspective.children(e)) {
				Element n = (Element) Perspective.DOC.importNode(c, true);
				if ("split".equals(n.getTagName()) || "tabs".equals(n.getTagName()))
					p.tree = n;
				else
					p.records.add(n);
			}
			m.put(p.getID(), p);
		}
		return m;
	}

	private Perspective perspective(String id, boolean fresh, Map<String, Perspective> from) {
		Perspective p = fresh || !from.containsKey(id) ? factory == null ? null : factory.getPerspective(id) : null;
		return p == null ? from.get(id) : p;
	}

	/** Keeps the shown perspective's layout, then lays out perspective id (from stored, when given) into the window's port. */
	private void load(String id, Window window, boolean fresh, Map<String, Perspective> stored) {
		JYDockingPort root = DockingManager.findPort(window);
		Perspective p = perspective(id, fresh, stored != null ? stored : perspectives);
		currentID = id;
		if (root == null || p == null || p.tree == null && p.records.isEmpty())
			return;
		if (root == shown)
			DockingManager.snapshot(root, shownPerspective);
		if (stored != null) {
			perspectives.clear();
			perspectives.putAll(stored);
		}
		perspectives.put(id, p);
		DockingManager.show(root, p, restoreFloatingOnLoad);
		shown = root;
		shownPerspective = p;
		if (DockingManager.autoPersist && window != null && persisting.add(window))
			window.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					try {
						if (key != null)
							storePerspectives(window, key);
					} catch (IOException x) {
						x.printStackTrace();
					}
				}
			});
	}

	void forget() {
		perspectives.clear();
		shown = null;
	}
}
