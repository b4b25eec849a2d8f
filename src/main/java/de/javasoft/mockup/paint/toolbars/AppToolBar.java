/*
 * Fills the application toolbar from left to right: file and clipboard buttons, Undo and Redo
 * dropdowns, then Settings and Help pinned to the right. Only Settings and Help carry actions; the
 * other buttons are built with a null action.
 */
package de.javasoft.mockup.paint.toolbars;

import de.javasoft.mockup.paint.actions.AboutAction;
import de.javasoft.mockup.paint.actions.PreferencesAction;
import de.javasoft.swing.SimpleDropDownButton;

import javax.swing.Box;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AppToolBar extends AbstractToolBar {

	@Override
	protected void addComponents() {
		this.add(createToolBarButton(null, "New", "newDocument.png", "New Image"));		
		this.add(createToolBarButton(null, "Save", "saveAs.png", "Save Image As"));
		this.add(createToolBarButton(null, "Print", "print.png", "Print Image"));	
		this.addSeparator();
		this.add(createToolBarButton(null, "Cut", "cut.png", "Cut"));
		this.add(createToolBarButton(null, "Paste", "paste.png", "Paste"));
		this.addSeparator();
		
		// undo drop down button
		SimpleDropDownButton undoButton = createToolBarDropDownButton(null, "Undo", "undo.png", "Undo");
		undoButton.setOpenPopupByArrow(true);
		// The popup menus hold plain JMenuItems with no listeners, so they list entries without
		// acting on them.
		JPopupMenu popup = undoButton.getPopupMenu();
		popup.add(new JMenuItem("Resize"));
		popup.add(new JMenuItem("Delete"));
		popup.add(new JMenuItem("Alignment left"));
		popup.add(new JMenuItem("Saturation"));
		this.add(undoButton);
		
		// redo drop down button
		SimpleDropDownButton redoButton = createToolBarDropDownButton(null, "Redo", "redo.png", "Redo");
		redoButton.setOpenPopupByArrow(true);
		popup = redoButton.getPopupMenu();
		popup.add(new JMenuItem("Brightness +10"));
		popup.add(new JMenuItem("Fill background color"));
		popup.add(new JMenuItem("Alignment center"));
		this.add(redoButton);
		
		this.addSeparator();
		
		// The glue takes up the free width, so the last two buttons sit at the right edge.
		this.add(Box.createHorizontalGlue());
		
		this.add(createToolBarButton(new PreferencesAction(), "Settings", "systemSettings.png", "Preferences"));
		this.add(createToolBarButton(new AboutAction(), "Help", "help.png", "Help"));
	}

	
}
