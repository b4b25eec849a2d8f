/*
 * Builds the task pane shown right of the split: a "Tasks" label above a scrollable
 * JXTaskPaneContainer that holds four task groups. createTaskPane builds each group from a title,
 * a collapsed flag and a list of task names. The first two groups start expanded and the last two
 * start collapsed, because the collapsed flag is passed as false, false, true, true.
 */
package de.javasoft.mockup.office;

import de.javasoft.mockup.office.actions.OfficeAction;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * The task pane right of the split: collapsible groups of slide tasks.
 */
public class EastPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public EastPanel() {
		super(new BorderLayout());
		init();
	}

	private void init() {
		JLabel title = new JLabel("Tasks"); // NON-NLS
		title.setBorder(new EmptyBorder(4, 6, 4, 6));
		add(title, BorderLayout.NORTH);
		JXTaskPaneContainer container = new JXTaskPaneContainer();
		container.add(createTaskPane("Master Pages", false, "Used in This Presentation", "Recently Used", "Available for Use")); // NON-NLS
		container.add(createTaskPane("Layouts", false, "Blank Slide", "Title Slide", "Title, Content", "Title and 2 Content")); // NON-NLS
		container.add(createTaskPane("Custom Animation", true, "Add Effect...", "Remove", "Play")); // NON-NLS
		container.add(createTaskPane("Slide Transition", true, "Apply to All Slides", "Play", "Slide Show")); // NON-NLS
		// The container is wrapped in a scroll pane so that expanded groups taller than the panel
		// can be scrolled. The 200 by 200 preferred size sets the panel's default width.
		JScrollPane sp = new JScrollPane(container);
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));
		sp.setPreferredSize(new Dimension(200, 200));
		add(sp);
	}

	/**
	 * Adds one action per task name, in the order given, and applies the collapsed state only
	 * after all tasks are in the pane.
	 */
	private JXTaskPane createTaskPane(String title, boolean collapsed, String... tasks) {
		JXTaskPane pane = new JXTaskPane(title);
		for (String task : tasks) {
			// JXTaskPane.add(Action) creates a clickable component for the action. Every task uses
			// the same OfficeAction arguments 0, null and null apart from its name.
			pane.add(new OfficeAction(task, 0, null, null));
		}
		pane.setCollapsed(collapsed);
		return pane;
	}
}
