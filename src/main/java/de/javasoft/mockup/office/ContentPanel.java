package de.javasoft.mockup.office;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The page in SyntheticaOffice's scroll pane: a white slide on a grey desk. The border is the desk
 * margin round the page; RulerPanel measures the rulers' zero from inside it.
 */
public class ContentPanel extends JPanel implements Scrollable {

	private static final long serialVersionUID = 1L;
	private static final Dimension PAGE = new Dimension(800, 600);

	public ContentPanel() {
		setBorder(new EmptyBorder(30, 30, 30, 30));
		setBackground(Color.GRAY);
	}

	/** The one policy there is, 2 (the original size): the page keeps its size and scrolls both ways. */
	public void setViewPolicy(int viewPolicy) {
		revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		Insets i = getInsets();
		// The preferred size is the page plus the border, e.g. 800 + 30 + 30 = 860 wide and 660
		// high.
		return new Dimension(PAGE.width + i.left + i.right, PAGE.height + i.top + i.bottom);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets i = getInsets();
		int w = getWidth() - i.left - i.right;
		int h = getHeight() - i.top - i.bottom;
		g.setColor(Color.DARK_GRAY);
		// The shadow is drawn first, 4px right and down, so the page covers all of it except the
		// lower and right edges, which spill into the border margin.
		g.fillRect(i.left + 4, i.top + 4, w, h);
		g.setColor(Color.WHITE);
		g.fillRect(i.left, i.top, w, h);
		g.setColor(Color.BLACK);
		// drawRect covers one pixel more than its size, so w - 1 and h - 1 keep the outline on the
		// page.
		g.drawRect(i.left, i.top, w - 1, h - 1);
		// The text starts 50px left of the centre, a quarter of the way down the page.
		g.drawString("Click to add title", i.left + w / 2 - 50, i.top + h / 4);
	}

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Scrolls 20 pixels per step in either direction.
		return 20;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A block step scrolls by one visible height or width.
		return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
	}

	/**
	 * Neither size tracks the viewport, so the page keeps its preferred size and scroll bars
	 * appear when the viewport is smaller.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
