// Stand-in for the add-on library's popup menu: items go into a panel that shows a set number of them and scrolls to the rest.
package de.javasoft.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

public class JYPopupMenu extends JPopupMenu {
	private final JPanel menuElementPanel = new JPanel();
	private int visibleElements = Integer.MAX_VALUE;
	private final JScrollPane scroller;
	/** Scrolls the highlighted item into view, however it was reached. */
	private final ChangeListener scrollToSelection = e -> {
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		Component c = path.length == 0 ? null : path[path.length - 1].getComponent();
		if (c != null && c.getParent() == menuElementPanel)
			menuElementPanel.scrollRectToVisible(c.getBounds());
	};

	public JYPopupMenu() {
		menuElementPanel.setLayout(new BoxLayout(menuElementPanel, BoxLayout.PAGE_AXIS));
		menuElementPanel.setOpaque(false);
		scroller = new JScrollPane(menuElementPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER) {
			@Override
			public Dimension getPreferredSize() {
				// as high as the first visibleElements items, plus the scroll bar's width when more are held
				Dimension d = menuElementPanel.getPreferredSize();
				Component[] items = menuElementPanel.getComponents();
				int h = 0;
				for (int i = 0; i < Math.min(visibleElements, items.length); i++)
					h += items[i].getPreferredSize().height;
				if (items.length > visibleElements)
					d.width += getVerticalScrollBar().getPreferredSize().width;
				return new Dimension(d.width, h);
			}
		};
		scroller.setBorder(null);
		scroller.getVerticalScrollBar().setUnitIncrement(16);
		add(scroller);
	}

	public JPanel getMenuElementPanel() {
		return menuElementPanel;
	}

	/** Menu selection finds the items' parent here, so pointer and arrow keys reach the items in the panel. */
	@Override
	public Component getComponent() {
		return menuElementPanel;
	}

	/** A mouse event outside the shown part of the list reaches none of the items, not even those scrolled out of view there. */
	@Override
	public MenuElement[] getSubElements() {
		if (EventQueue.getCurrentEvent() instanceof MouseEvent && scroller.isShowing()) {
			Point p = ((MouseEvent)EventQueue.getCurrentEvent()).getLocationOnScreen();
			SwingUtilities.convertPointFromScreen(p, scroller.getViewport());
			if (!scroller.getViewport().contains(p))
				return new MenuElement[0];
		}
		return Arrays.stream(menuElementPanel.getComponents()).filter(c -> c instanceof MenuElement).toArray(MenuElement[]::new);
	}

	@Override
	public JMenuItem add(JMenuItem item) {
		menuElementPanel.add(item);
		menuElementPanel.revalidate();
		return item;
	}

	/** Opens at the first item, and follows the highlighted item while open. */
	@Override
	public void setVisible(boolean b) {
		MenuSelectionManager.defaultManager().removeChangeListener(scrollToSelection);
		if (b) {
			scroller.getViewport().setViewPosition(new Point());
			MenuSelectionManager.defaultManager().addChangeListener(scrollToSelection);
		}
		super.setVisible(b);
	}

	/** Shows at most n items at a time; the others are reached by scrolling. */
	public void setVisibleElements(int n) {
		visibleElements = n;
		revalidate();
		if (isVisible())
			pack();
	}
}
