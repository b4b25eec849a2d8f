package de.javasoft.mockup.office.statusbar;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXStatusBar;

/**
 * Status bar under the drawing tool bar: slide number, layout name and zoom.
 */
public class OfficeStatusBar extends JXStatusBar {

	private static final long serialVersionUID = 1L;

	public OfficeStatusBar() {
		add(new JLabel("Slide 1 / 1"), JXStatusBar.Constraint.ResizeBehavior.FILL); // NON-NLS
		add(new JLabel("Default")); // NON-NLS
		// Gives the zoom label a fixed width of 60, while the FILL constraint gives the slide
		// label the spare width.
		add(new JLabel("100%"), new JXStatusBar.Constraint(60));
	}
}
