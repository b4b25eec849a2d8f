// Stand-in for the add-on library's drop-down button: a button with an arrow part that opens its popup menu.
package de.javasoft.swing;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class SimpleDropDownButton extends JButton {
	private static final int ARROW = 12;
	private final JPopupMenu popupMenu = new JPopupMenu();
	private boolean openPopupByArrow;

	public SimpleDropDownButton(Action action) {
		super(action);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/** true: only the arrow part opens the popup and the rest fires the action; false: the whole button opens it. */
	public void setOpenPopupByArrow(boolean b) {
		openPopupByArrow = b;
	}

	@Override
	public Insets getInsets() {
		Insets i = super.getInsets();
		return new Insets(i.top, i.left, i.bottom, i.right + ARROW);
	}

	@Override
	public Insets getInsets(Insets insets) {
		return getInsets();
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		int id = e.getID();
		if (isEnabled() && id != MouseEvent.MOUSE_ENTERED && id != MouseEvent.MOUSE_EXITED
				&& (!openPopupByArrow || e.getX() >= getWidth() - getInsets().right)) {
			if (id == MouseEvent.MOUSE_PRESSED)
				popupMenu.show(this, 0, getHeight());
			return;
		}
		super.processMouseEvent(e);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets i = super.getInsets();
		int x = getWidth() - i.right - ARROW + 3, y = getHeight() / 2 - 2;
		g.setColor(isEnabled() ? getForeground() : getBackground().darker());
		g.fillPolygon(new int[] { x, x + 7, x + 3 }, new int[] { y, y, y + 4 }, 3);
	}
}
