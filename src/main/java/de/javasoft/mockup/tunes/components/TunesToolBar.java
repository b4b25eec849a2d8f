/*
 * Builds the toolbar named TitlePaneToolBar. It holds download and store buttons that open URLs
 * from the selected row, the search field with a caption below it, and four mutually exclusive
 * view toggles plus settings and help buttons, which the glue pushes to the right.
 */
package de.javasoft.mockup.tunes.components;

import de.javasoft.mockup.tunes.actions.AboutAction;
import de.javasoft.mockup.tunes.actions.BrowseURLAction;
import de.javasoft.mockup.tunes.actions.PreferencesAction;
import de.javasoft.swing.ButtonBar;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;

public class TunesToolBar extends AbstractToolBar {
	
	@Override
	protected void addComponents() {
		setName("TitlePaneToolBar");
		// previewUrl and itemLinkUrl are the model keys BrowseURLAction reads; both buttons start
		// disabled.
		add(createToolBarButton(new BrowseURLAction("previewUrl"), "Download", "saveAs.png", "Download MP3 Preview", "PreviewDownloadButton", false));
		add(createToolBarButton(new BrowseURLAction("itemLinkUrl"), "Web Store", "tango/internet-web-browser.png", "iTunes Store", "StoreButton", false));
		addSeparator();
		add(Box.createHorizontalStrut(10));
		add(createSearchFieldPane());
		add(Box.createHorizontalStrut(10));
		addSeparator();
		add(Box.createHorizontalStrut(10));
		add(Box.createHorizontalGlue());
		ButtonBar buttonBar = new ButtonBar();
		ButtonGroup buttonGroup = new ButtonGroup();
		// The view toggles have no actions; only the first starts selected.
		buttonBar.add(createButtonBarButton(null, null, "table_view.png", "Table View", buttonGroup));
		buttonBar.add(createButtonBarButton(null, null, "list_view.png", "List View", buttonGroup));
		buttonBar.add(createButtonBarButton(null, null, "grid_view.png", "Grid View", buttonGroup));
		buttonBar.add(createButtonBarButton(null, null, "cover_view.png", "Cover View", buttonGroup));
		((AbstractButton)buttonBar.getComponent(0)).setSelected(true);
		add(buttonBar);
		add(Box.createHorizontalStrut(10));
		add(createToolBarButton(new PreferencesAction(), "Settings", "systemSettings.png", "Preferences", null, true));
		add(createToolBarButton(new AboutAction(), "Help", "help.png", "Help", null, true));
	}
	
	private JComponent createSearchFieldPane(){
		// The minimum size equals the preferred size, so the toolbar never squeezes the search
		// pane.
		JToolBar pane = new JToolBar() {
			@Override
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};
		pane.setOpaque(false);
		// Set non-opaque both through Swing and through the look and feel's own client property,
		// so the toolbar background shows through.
		pane.putClientProperty("Synthetica.opaque", false);
		pane.setFloatable(false);
		// Vertical orientation stacks the field, a 1x1 spacer and the caption label.
		pane.setOrientation(JToolBar.VERTICAL);
		pane.add(new TunesSearchField(20));
		pane.add(Box.createRigidArea(new Dimension(1,1)));
		pane.add(new JLabel("Search iTunes Shop"));
		return pane;
	}
}
