/*
 * Stacks a paint toolbar above an office status bar, in page-axis order, using a vertical box
 * layout.
 */
package de.javasoft.mockup.office;

import de.javasoft.mockup.office.statusbar.OfficeStatusBar;
import de.javasoft.mockup.office.toolbars.PaintToolBar;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SouthPanel extends JPanel{
	
	private static final long serialVersionUID = 8950930219109094691L;

	public SouthPanel(){
		init();
	}

	private void init() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(new PaintToolBar());
		add(new OfficeStatusBar());
	}
}
