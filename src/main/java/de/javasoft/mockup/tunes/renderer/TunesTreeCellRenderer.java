/*
 * Renders tunes tree nodes whose user objects are TunesItems. The default renderer sets selection
 * colours and borders first, then the text, icon and tool tip are replaced from the item. The icon
 * for each type is loaded once in the constructor from /resources/icons into an EnumMap, so
 * rendering only looks icons up.
 */
package de.javasoft.mockup.tunes.renderer;

import de.javasoft.mockup.tunes.TunesItem;

import java.awt.Component;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a tree item with its name, the icon of its type (none for untyped group nodes) and its
 * tool tip.
 */
public class TunesTreeCellRenderer extends DefaultTreeCellRenderer {

    private Map<TunesItem.Type, Icon> icons = new EnumMap<TunesItem.Type, Icon>(TunesItem.Type.class);

    public TunesTreeCellRenderer() {
        for (TunesItem.Type type : TunesItem.Type.values())
            icons.put(type, new ImageIcon(getClass().getResource("/resources/icons/" + type.getIcon())));
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Every node must be a DefaultMutableTreeNode holding a TunesItem. Any other value throws
        // a ClassCastException.
        TunesItem item = (TunesItem)((DefaultMutableTreeNode)value).getUserObject();
        setText(item.getName());
        // Items without a type get no icon, which replaces the leaf or folder icon that the
        // superclass call set.
        setIcon(item.getType() == null ? null : icons.get(item.getType()));
        setToolTipText(item.getToolTip());
        return this;
    }
}
