// Stand-in for the add-on library's preferences panel: a row of icon tabs that switch the page below.
package de.javasoft.swing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

public class JYPreferencesPanel extends JPanel {
	private final JPanel tabs = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 2));
	private final CardLayout cards = new CardLayout();
	private final JPanel pages = new JPanel(cards);
	private final ButtonGroup group = new ButtonGroup();

	public JYPreferencesPanel() {
		super(new BorderLayout());
		JPanel north = new JPanel(new BorderLayout());
		north.add(tabs);
		north.add(new JSeparator(), BorderLayout.SOUTH);
		add(north, BorderLayout.NORTH);
		add(pages);
	}

	public void addTab(String title, Icon icon, Component component) {
		final String key = String.valueOf(group.getButtonCount());
		JToggleButton b = new JToggleButton(title, icon);
		b.setVerticalTextPosition(JToggleButton.BOTTOM);
		b.setHorizontalTextPosition(JToggleButton.CENTER);
		b.setFocusable(false);
		// narrow margins: the icon tabs of a preferences dialog fit in one row
		b.setMargin(new Insets(2, 4, 2, 4));
		b.addActionListener(e -> cards.show(pages, key));
		group.add(b);
		tabs.add(b);
		pages.add(component, key);
		if (group.getButtonCount() == 1)
			b.setSelected(true);
	}

	/** Makes the component and all components below it non-opaque, text components left as they are. */
	public static void setAllNonOpaque(Component c) {
		if (c instanceof JTextComponent)
			return;
		if (c instanceof JComponent)
			((JComponent) c).setOpaque(false);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				setAllNonOpaque(child);
	}
}
