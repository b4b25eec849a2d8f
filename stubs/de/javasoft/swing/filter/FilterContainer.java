// Stand-in for the table library's filter cell panel (de.javasoft.swing.filter.FilterContainer): a clear
// panel; with its own layout the first visible child (the match rule) keeps its width up to half the cell
// and the others share the rest.
package de.javasoft.swing.filter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class FilterContainer extends JPanel {

	public FilterContainer() {
		super(new CellLayout());
		setOpaque(false);
	}

	private static class CellLayout implements LayoutManager {
		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		private static List<Component> visible(Container parent) {
			List<Component> list = new ArrayList<Component>();
			for (Component c : parent.getComponents()) {
				if (c.isVisible()) {
					list.add(c);
				}
			}
			return list;
		}

		public Dimension preferredLayoutSize(Container parent) {
			Dimension size = new Dimension();
			for (Component c : visible(parent)) {
				Dimension d = c.getPreferredSize();
				size.width += d.width;
				size.height = Math.max(size.height, d.height);
			}
			return size;
		}

		public Dimension minimumLayoutSize(Container parent) {
			return new Dimension();
		}

		public void layoutContainer(Container parent) {
			List<Component> list = visible(parent);
			int width = parent.getWidth(), height = parent.getHeight(), x = 0;
			for (int i = 0; i < list.size(); i++) {
				int w = list.size() == 1 ? width
						: i == 0 ? Math.min(list.get(0).getPreferredSize().width, width / 2)
						: (width - x) / (list.size() - i);
				list.get(i).setBounds(x, 0, w, height);
				x += w;
			}
		}
	}
}
