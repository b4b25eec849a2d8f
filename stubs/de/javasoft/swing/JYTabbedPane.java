// Stand-in for the add-on library's tabbed pane: components at the start and end of the tab area, tab gap and vertical tab alignment.
package de.javasoft.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.plaf.UIResource;

public class JYTabbedPane extends JTabbedPane {
	/** Holds a tab-area component; a UIResource child is no tab to the tabbed pane and its UI. */
	private static class Holder extends JPanel implements UIResource {
		Holder(Component c) {
			super(new BorderLayout());
			setOpaque(false);
			add(c);
		}
	}

	/** A tab title written bottom to top, for tabs on the left or right side. */
	private static class VerticalTitle extends JLabel {
		VerticalTitle(String text) {
			super(text);
		}

		@Override
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			return new Dimension(d.height, d.width);
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setFont(getFont());
			g2.setColor(getForeground());
			FontMetrics fm = g2.getFontMetrics();
			g2.rotate(-Math.PI / 2);
			g2.drawString(getText(), -(getHeight() + fm.stringWidth(getText())) / 2, (getWidth() - fm.getHeight()) / 2 + fm.getAscent());
			g2.dispose();
		}
	}

	private Holder leading, trailing;
	private boolean constructed = true;

	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		updateTitles();
	}

	@Override
	public void setTabPlacement(int placement) {
		super.setTabPlacement(placement);
		// false while JTabbedPane's constructor sets the placement, before the tab list exists
		if (constructed)
			updateTitles();
	}

	/** Tabs on the left or right side show their titles turned upright. */
	private void updateTitles() {
		boolean vertical = getTabPlacement() == LEFT || getTabPlacement() == RIGHT;
		for (int i = 0; i < getTabCount(); i++)
			setTabComponentAt(i, vertical ? new VerticalTitle(getTitleAt(i)) : null);
	}

	/** Gap in pixels between tabs, for the look and feel. */
	public void setTabGap(int gap) {
		putClientProperty("JYTabbedPane.tabGap", gap);
		revalidate();
	}

	/** Where tabs sit along the side for LEFT/RIGHT placement (TOP, CENTER or BOTTOM), for the look and feel. */
	public void setVerticalTabAlignment(int alignment) {
		putClientProperty("JYTabbedPane.verticalTabAlignment", alignment);
		revalidate();
	}

	public void setLeadingTabAreaComponent(Component c) {
		leading = replace(leading, c);
	}

	public void setTrailingTabAreaComponent(Component c) {
		trailing = replace(trailing, c);
	}

	private Holder replace(Holder old, Component c) {
		if (old != null)
			remove(old);
		Holder h = c == null ? null : new Holder(c);
		if (h != null) {
			// the scrolling tab layout keeps the tabs in a viewport that is narrowed for the components below
			setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
			add(h);
		}
		revalidate();
		repaint();
		return h;
	}

	@Override
	public void doLayout() {
		super.doLayout();
		if (leading == null && trailing == null)
			return;
		// the tab area: the tab viewport and the scroll buttons, all UIResource children of the pane
		Rectangle area = null;
		JViewport viewport = null;
		for (Component c : getComponents()) {
			if (c instanceof UIResource && !(c instanceof Holder) && c.isVisible()) {
				area = area == null ? c.getBounds() : area.union(c.getBounds());
				if (c instanceof JViewport)
					viewport = (JViewport) c;
			}
		}
		if (viewport == null)
			return;
		boolean horizontal = getTabPlacement() == TOP || getTabPlacement() == BOTTOM;
		Dimension ld = leading == null ? new Dimension() : leading.getPreferredSize();
		Dimension td = trailing == null ? new Dimension() : trailing.getPreferredSize();
		int lead = horizontal ? ld.width : ld.height, trail = horizontal ? td.width : td.height;
		for (Component c : getComponents()) {
			if (!(c instanceof UIResource) || c instanceof Holder)
				continue;
			Rectangle r = c.getBounds();
			if (c == viewport) {
				if (horizontal) {
					r.x += lead;
					r.width -= lead + trail;
				} else {
					r.y += lead;
					r.height -= lead + trail;
				}
			} else if (horizontal) {
				r.x -= trail;
			} else {
				r.y -= trail;
			}
			c.setBounds(r);
		}
		if (horizontal) {
			if (leading != null)
				leading.setBounds(area.x, area.y, lead, area.height);
			if (trailing != null)
				trailing.setBounds(area.x + area.width - trail, area.y, trail, area.height);
		} else {
			if (leading != null)
				leading.setBounds(area.x, area.y, area.width, lead);
			if (trailing != null)
				trailing.setBounds(area.x, area.y + area.height - trail, area.width, trail);
		}
	}
}
