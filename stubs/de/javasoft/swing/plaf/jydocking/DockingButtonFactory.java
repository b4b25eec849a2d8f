// Stand-in for the docking library's button factory (de.javasoft.swing.plaf.jydocking.DockingButtonFactory):
// small flat buttons for the docking actions, and the little icons those actions show.
package de.javasoft.swing.plaf.jydocking;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class DockingButtonFactory {

	public JButton createMaximizeButton(Action action) {
		JButton b = new JButton(action);
		b.setHideActionText(true);
		b.setToolTipText((String) action.getValue(Action.NAME));
		b.setFocusable(false);
		b.setContentAreaFilled(false);
		b.setBorder(new EmptyBorder(2, 2, 2, 2));
		return b;
	}

	/** A 10x10 sign: '_' minimize, 'M' maximize, 'F' float, 'X' close. */
	static Icon icon(final char kind) {
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(c.getForeground());
				switch (kind) {
				case '_':
					g.fillRect(x + 1, y + 7, 8, 2);
					break;
				case 'M':
					g.drawRect(x, y, 9, 9);
					g.fillRect(x, y, 10, 2);
					break;
				case 'F':
					g.drawRect(x + 3, y, 6, 6);
					g.drawRect(x, y + 3, 6, 6);
					break;
				default:
					g.drawLine(x + 1, y + 1, x + 8, y + 8);
					g.drawLine(x + 1, y + 8, x + 8, y + 1);
				}
			}

			public int getIconWidth() {
				return 10;
			}

			public int getIconHeight() {
				return 10;
			}
		};
	}
}
