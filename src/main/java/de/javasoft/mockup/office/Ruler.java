package de.javasoft.mockup.office;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * One of RulerPanel's rulers: a scale that moves with the page when it scrolls and a one-pixel
 * marker at the mouse position. Zero sits at the page's inner corner until setZeroOffset moves it.
 */
public class Ruler extends JComponent {

	private static final long serialVersionUID = 1L;
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	/** Pixels between two numbered ticks; a small tick every tenth, a middle tick at the half. */
	private static final int UNIT = 50;

	private RulerPanel rulerPanel;
	private int orientation;
	private int thickness;
	/** Page coordinates (inside the content border) of the scale's zero. */
	private Point zero = new Point();

	public Ruler(RulerPanel rulerPanel, int orientation, int thickness) {
		this.rulerPanel = rulerPanel;
		this.orientation = orientation;
		this.thickness = thickness;
		// Both sizes are thickness square, and the fill of the grid cell stretches the long side.
		setPreferredSize(new Dimension(thickness, thickness));
		setMinimumSize(new Dimension(thickness, thickness));
		setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
	}

	public void setZeroOffset(Point p) {
		zero = new Point(p);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		boolean horizontal = orientation == HORIZONTAL;
		int length = horizontal ? getWidth() : getHeight();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		// ruler position of the zero: page corner + zero offset - scrolled distance
		Point view = rulerPanel.getViewPosition();
		// The cast requires the view to be a JComponent.
		JComponent content = (JComponent) rulerPanel.getScrollPane().getViewport().getView();
		Insets insets = content.getInsets();
		// Worked example: insets 30, zero 0 and a scroll of 100 give origin -70, so the zero tick
		// lies off the leading edge. A null view position counts as no scroll.
		int origin = horizontal ? insets.left + zero.x - (view == null ? 0 : view.x)
				: insets.top + zero.y - (view == null ? 0 : view.y);
		g.setColor(Color.DARK_GRAY);
		g.setFont(getFont());
		int step = UNIT / 10;
		// The lowest tick index at or past pixel 0, e.g. origin -70 with step 5 gives 14, which
		// lands at pixel 0.
		int first = (int) Math.floor(-origin / (double) step);
		for (int i = first; origin + i * step < length; i++) {
			int pos = origin + i * step;
			if (i % 10 == 0) {
				// The count of units from zero, without sign, so index -20 is also labelled 2.
				String s = String.valueOf(Math.abs(i / 10));
				if (horizontal) {
					g.drawString(s, pos + 2, thickness - 4);
				} else {
					g.drawString(s, 2, pos + 10);
				}
			}
			// A full tick every 10th step, half every 5th and a quarter otherwise, e.g. thickness
			// 15 gives 15, 7 and 3 pixels.
			int tick = i % 10 == 0 ? thickness : i % 5 == 0 ? thickness / 2 : thickness / 4;
			if (horizontal) {
				g.drawLine(pos, thickness - tick, pos, thickness - 1);
			} else {
				g.drawLine(thickness - tick, pos, thickness - 1, pos);
			}
		}
		// The base line runs along the edge that faces the content.
		g.drawLine(horizontal ? 0 : thickness - 1, horizontal ? thickness - 1 : 0, horizontal ? length : thickness - 1, horizontal ? thickness - 1 : length);
		Point mouse = rulerPanel.getMousePosition();
		if (mouse != null) {
			// The marker is drawn last so it stays on top of the ticks.
			g.setColor(Color.RED);
			if (horizontal) {
				g.drawLine(mouse.x, 0, mouse.x, thickness - 1);
			} else {
				g.drawLine(0, mouse.y, thickness - 1, mouse.y);
			}
		}
	}
}
