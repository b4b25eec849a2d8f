/*
 * Builds a navigation tree from an XML resource that is validated against an XSD schema. Each
 * "node" or "item" element becomes a DefaultMutableTreeNode that holds a TunesItem. After loading,
 * the whole tree is expanded, and then rows of type SUBNODE or MOVIENODE are collapsed again.
 * Selecting a MUSICSEARCH item copies its name into the toolbar's search field and runs that
 * field's search action.
 */
package de.javasoft.mockup.tunes.components;

import de.javasoft.mockup.tunes.SyntheticaTunesMockup;
import de.javasoft.mockup.tunes.TunesItem;
import de.javasoft.mockup.tunes.renderer.TunesTreeCellRenderer;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYSearchField;
import de.javasoft.swing.plaf.jysearchfield.SearchActionEvent;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TunesTree extends JTree implements TreeSelectionListener{
	
	public TunesTree(String rootName){
		init();
	}

	private void init(){
		// A JTree shows renderer tooltips only after it is registered with the shared
		// ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this);
		try {
			// Any checked parse, validation or reflection exception is wrapped, so a bad resource
			// makes the constructor fail.
			addNodes("/resources/tunestree.xsd","/resources/tunestree.xml");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		setBorder(new EmptyBorder(3,3,3,3));
		addTreeSelectionListener(this);
		// getRowCount() grows as each row expands, so this single pass also reaches newly visible
		// descendants and expands the whole tree.
		for(int i = 0;i < getRowCount();i++){
			expandRow(i);
		}
		// After a row collapses, its child rows disappear, and the next index points at the
		// following visible row.
		for(int i = 0;i < getRowCount();i++){
			// The cast holds because node2treeNode gives every node a TunesItem; getType() may be
			// null when the XML had no type attribute.
			TunesItem item = (TunesItem)((DefaultMutableTreeNode)getPathForRow(i).getLastPathComponent()).getUserObject();
			if (item.getType() == TunesItem.Type.SUBNODE || item.getType() == TunesItem.Type.MOVIENODE){
				collapseRow(i);
			}
		}
		setRootVisible(false);
		setCellRenderer(new TunesTreeCellRenderer());
		// The row height follows the look-and-feel font scaling, so rows grow on HiDPI screens.
		setRowHeight((int)SyntheticaLookAndFeel.scaleFontSize(22f));

	}
	
	/**
	 * The factory validates against the schema while parsing. Ignoring element-content whitespace
	 * only takes effect for a validating parser. getElementsByTagName returns elements in document
	 * order, so item(0) is the outermost "node" and becomes the root of a new model.
	 */
	public void addNodes(String schemaRes, String configRes) throws ClassNotFoundException, IllegalAccessException, InstantiationException, IOException, ParserConfigurationException, SAXException, URISyntaxException{
		// parse xml, validate against schema, and load elements into tree
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = schemaFactory.newSchema(getClass().getResource(schemaRes));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setSchema(schema);
		factory.setIgnoringElementContentWhitespace(true);
		factory.setIgnoringComments(true);
		DocumentBuilder db = factory.newDocumentBuilder();
		URL configURL = getClass().getResource(configRes);
		Document document = db.parse(configURL.toURI().toString());
		NodeList list = document.getElementsByTagName("node");
		addNodes(list.item(0),null);
	}
    
	/**
	 * Walks the DOM recursively. A null parent means the new node replaces the tree model as its
	 * root. Only "node" and "item" children are followed, so text and other elements are skipped.
	 */
	private void addNodes(Node node, DefaultMutableTreeNode treeNode) {
		DefaultMutableTreeNode treeChild = node2treeNode(node);
		if (treeNode == null){
			setModel(new DefaultTreeModel(treeChild));
		} else{
			treeNode.add(treeChild);
		}
		NodeList list = node.getChildNodes();
		for(int i = 0;i < list.getLength();i++){
			if (list.item(i).getNodeName().equals("node") || list.item(i).getNodeName().equals("item")){
				addNodes(list.item(i),treeChild);
			}
		}
	}

	/**
	 * The "name" attribute is read unconditionally. "type" goes through Enum.valueOf, which throws
	 * for an unknown constant, and a missing type or toolTip stays null.
	 */
	private DefaultMutableTreeNode node2treeNode(Node node) {
		NamedNodeMap attribs = node.getAttributes();
		String name = attribs.getNamedItem("name").getNodeValue();
		String toolTipText = null;
		TunesItem.Type type = null;
		if (attribs.getNamedItem("type") != null){
			type = TunesItem.Type.valueOf(attribs.getNamedItem("type").getNodeValue());
		}
		if (attribs.getNamedItem("toolTip") != null){
			toolTipText = attribs.getNamedItem("toolTip").getNodeValue();
		}
		return new DefaultMutableTreeNode(new TunesItem(name,type,toolTipText)){
			@Override
            public boolean isLeaf() {
				// A SUBNODE always reports itself as a non-leaf, so it keeps its expand handle
				// even when it has no children.
				if (((TunesItem)getUserObject()).getType() == TunesItem.Type.SUBNODE){
					return false;
				}
	            return super.isLeaf();
            }
		};
	}

	public void valueChanged(TreeSelectionEvent evt) {
		JTree tree = (JTree)evt.getSource();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		/* If nothing is selected */ 
		if (node == null){
			return;
		}

		/* React to the node selection. */
		Object obj = node.getUserObject();
		// Other user objects are ignored, which matters only if a node ever holds something other
		// than a TunesItem.
		if (obj instanceof TunesItem){
			TunesItem item = (TunesItem)obj;
			if (item.getType() == TunesItem.Type.MUSICSEARCH){
				// The search field is found by its component name inside the toolbar.
				JYSearchField searchField = (JYSearchField)SyntheticaLookAndFeel.findComponent("TunesSearchField", SyntheticaTunesMockup.getToolBar());
				searchField.setText(item.getName());
				// The search runs directly through the field's action. The event says the search
				// field started it and is stamped with the current time.
				searchField.getSearchAction().actionPerformed(new SearchActionEvent(searchField,ActionEvent.ACTION_PERFORMED,"",System.currentTimeMillis(),0,SearchActionEvent.Initiator.SEARCH_FIELD));
			}
		}
    }

}
