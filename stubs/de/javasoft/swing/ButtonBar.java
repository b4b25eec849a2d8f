// Stand-in for the add-on library's button bar: a row of joined buttons; its components are the added buttons.
package de.javasoft.swing;

import java.awt.Dimension;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ButtonBar extends JPanel {
	public ButtonBar() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setOpaque(false);
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
