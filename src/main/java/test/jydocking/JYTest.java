/*
 * Builds a frame whose single docking port holds five views in a fixed split-and-tab arrangement.
 * Below the port, Load XML and Save XML buttons restore and store that arrangement through the
 * shared perspective manager. The constructor only configures the frame and the global
 * DockingManager settings. showIt must then be called to create the views, dock them and make the
 * frame visible.
 */
package test.jydocking;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IPerspectiveManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class JYTest extends JFrame {

	public static final String MAIN_VIEW = "mainViewID";
	public static final String TREE_VIEW = "treeViewID";
	public static final String PROPERTIES_VIEW = "propertiesViewID";
	public static final String INFO_VIEW = "infoViewID";
	public static final String OUTPUT_VIEW = "outputViewID";
	public static final String P1 = "PerspectiveManager.DefaultPerspective";

	/**
	 * Root docking port; stays null until showIt creates it and docks the main view into it.
	 */
	private JYDockingPort viewport;

	public JYTest() {
		super();
		setTitle("dockTest");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocale(new Locale("pt", "BR"));

		getContentPane().setLayout(new BorderLayout());
		setMinimumSize(new Dimension(1024, 768));
		// SaveAction later reads this key back through getPersistenceKey, so changing it here
		// changes where Save XML writes.
		DockingManager.getPerspectiveManager()
				.setPersistenceKey("m:/persistenceDockingTest.xml");
		DockingManager.setFloatingEnabled(true);
		DockingManager.setAutoPersist(false);
	}

	public void showIt() {
		JYDockingView mainView = createView(MAIN_VIEW, "Main Title",
				"MainTabText", null);
		JYDockingView treeView = createView(TREE_VIEW, "Explorer Title",
				"ExplorerTabText", null);
		JYDockingView propertiesView = createView(PROPERTIES_VIEW,
				"Properties Title", "PropertiesTabText", null);
		JYDockingView infoView = createView(INFO_VIEW, "Info Title",
				"InfoTabText", null);
		JYDockingView outputView = createView(OUTPUT_VIEW, "Output Title",
				"OutputTabText", null);

		viewport = new JYDockingPort();
		// The main view must be in the port before the next docks, because every other view is
		// placed relative to it or to the tree view.
		viewport.dock(mainView);
		mainView.dock(treeView, "WEST", 0.3f);
		mainView.dock(outputView, "SOUTH", 0.7f);

		mainView.dock(infoView, "CENTER", 1f);

		// propertiesView is split off treeView, so treeView has to be docked first.
		treeView.dock(propertiesView, "SOUTH", 0.5f);

		mainView.getDockingPort().setTabPlacement(
				JTabbedPane.TOP);
		// Tab settings go to the port that holds mainView after the docks above; index 0 is its
		// first tab.
		mainView.getDockingPort().setSelectedTabIndex(0);

		JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		mainPanel.add(viewport, BorderLayout.CENTER);
		this.add(mainPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new JButton(new LoadAction()));
		panel.add(new JButton(new SaveAction()));
		add(panel, BorderLayout.SOUTH);

		this.setLocationRelativeTo(null);
		setVisible(true);
	}

	private JYDockingView createView(String id, String title,
			String tabText, String menuText) {
		return new JYDockingView(id, title, tabText);
	}

	@SuppressWarnings("serial")
	private class SaveAction extends AbstractAction {
		/**
		 * These fields are set once, when showIt creates the action, so the window is this JYTest
		 * instance.
		 */
		IPerspectiveManager perspectiveManager = DockingManager
				.getPerspectiveManager();
		Window window = JYTest.this;
		String text = null;

		public SaveAction() {
			super("Save XML");
		}

		/**
		 * Stores the perspectives of this window under the persistence key set in the constructor,
		 * which Load XML restores from.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				perspectiveManager.storePerspectives(window, perspectiveManager.getPersistenceKey());
			} catch (IOException ex) {
				// A failed store is only printed; the layout on screen is left as it is.
				ex.printStackTrace();
			}
		}
	}

	@SuppressWarnings("serial")
	private class LoadAction extends AbstractAction {

		public LoadAction() {
			super("Load XML");
		}

		public void actionPerformed(ActionEvent evt) {
			// Restores perspectives into this frame through the same global perspective manager
			// that SaveAction writes with.
			DockingManager.getPerspectiveManager().restorePerspectives(
					JYTest.this, true);
		}

	}

	/**
	 * Test main method.
	 */
	public static void main(String[] args) {
		// The constructor alone shows nothing; showIt builds the views and makes the frame
		// visible.
		new JYTest().showIt();
	}

}
