package de.javasoft.mockup.paint.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JComponent;

/**
 * Shows the foreground colour as a square over the upper left of the background colour's square;
 * clicking a square lets the user choose its colour. The colours are this component's foreground
 * and background.
 */
public class ColorSelector extends JComponent {

	/**
	 * Squares are 20 px wide. The background square is offset 10 px right and down from the
	 * foreground one.
	 */
	private static final int SIZE = 20, OFFSET = 10;

	public ColorSelector() {
		setForeground(Color.BLACK);
		setBackground(Color.WHITE);
		// Leaves room for both squares, 30x30, plus a 3 px margin on each side.
		setPreferredSize(new Dimension(SIZE + OFFSET + 6, SIZE + OFFSET + 6));
		setToolTipText("Foreground and background color");
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				// The foreground square lies on top, so it wins where both squares are hit.
				boolean fg = getSquare(true).contains(evt.getPoint());
				if (!fg && !getSquare(false).contains(evt.getPoint())) return;
				Color c = JColorChooser.showDialog(ColorSelector.this, fg ? "Foreground Color" : "Background Color",
						fg ? getForeground() : getBackground());
				// Cancelling the chooser returns null and leaves the colour unchanged.
				if (c == null) return;
				if (fg) setForeground(c);
				else setBackground(c);
			}
		});
	}

	private Rectangle getSquare(boolean foreground) {
		// The pair is centred. In a 36x36 component the foreground square starts at 3,3 and the
		// background square at 13,13.
		int x = (getWidth() - SIZE - OFFSET) / 2 + (foreground ? 0 : OFFSET);
		int y = (getHeight() - SIZE - OFFSET) / 2 + (foreground ? 0 : OFFSET);
		return new Rectangle(x, y, SIZE, SIZE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The background is painted first, so the foreground square covers the overlap, matching
		// the hit test.
		paintSquare(g, getSquare(false), getBackground());
		paintSquare(g, getSquare(true), getForeground());
	}

	private void paintSquare(Graphics g, Rectangle r, Color c) {
		g.setColor(c);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setColor(Color.GRAY);
		// Drawing one pixel less keeps the outline inside the filled square.
		g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
	}
}
