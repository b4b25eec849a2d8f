/*
 * Builds a "Drawing" tool bar of seven icon-only tool toggles in one ButtonGroup, so that
 * selecting one deselects the rest. A separator and an area action follow the toggles. The first
 * tool, Select, starts selected.
 */
package de.javasoft.mockup.office.toolbars;

import de.javasoft.mockup.office.actions.OfficeAction;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The drawing tool bar under the split: one tool is selected at a time.
 */
public class PaintToolBar extends JToolBar {

	private static final long serialVersionUID = 1L;

	public PaintToolBar() {
		super("Drawing"); // NON-NLS
		init();
	}

	private void init() {
		ButtonGroup group = new ButtonGroup();
		String[][] tools = {{"Select", "selectTool.png"}, {"Line", "penTool.png"}, {"Rectangle", "rectangleTool.png"}, // NON-NLS
				{"Ellipse", "ovalTool.png"}, {"Text", "textTool.png"}, {"Fill", "fillTool.png"}, {"Zoom", "zoomTool.png"}}; // NON-NLS
		for (String[] tool : tools) {
			JToggleButton b = new JToggleButton(new OfficeAction(tool[0], 0, tool[1], null));
			// The action text is hidden so only the icon shows. The tool name comes back as the
			// tooltip instead.
			b.setHideActionText(true);
			b.setToolTipText(tool[0]);
			b.setFocusable(false);
			group.add(b);
			add(b);
		}
		// getElements returns the buttons in the order they were added, so the first element is
		// the Select button.
		group.getElements().nextElement().setSelected(true);
		addSeparator();
		add(new OfficeAction("Area...", 'r', "famfamfam/paintcan.png", null)); // NON-NLS
	}
}
