/*
 * Main window of the tunes app. main sets the look and feel by class name on the event thread,
 * then constructs the frame. The constructor adds the menu bar, the tool bar to the north, the
 * status bar to the south and a split of the source tree beside the result table, then shows the
 * frame. The frame, tool bar, table and status bar are kept in static fields behind static
 * getters. These getters return null until the constructor has set them, and a second frame would
 * overwrite them. A selection listener on the table enables or disables two tool bar buttons.
 */
package de.javasoft.mockup.tunes;

import de.javasoft.mockup.tunes.components.TunesStatusBar;
import de.javasoft.mockup.tunes.components.TunesToolBar;
import de.javasoft.mockup.tunes.components.TunesTree;
import de.javasoft.mockup.tunes.menus.AppMenuBar;
import de.javasoft.mockup.tunes.renderer.LogoRenderer;
import de.javasoft.mockup.tunes.renderer.RatingRenderer;
import de.javasoft.mockup.tunes.renderer.TrackTimeRenderer;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYTable;
import de.javasoft.swing.JYTableScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The main window of the tunes app: tool bar, tree of sources beside the result table, status bar.
 */
public class SyntheticaTunesMockup extends JFrame {

	/**
	 * A class name rather than an instance, so UIManager loads the look and feel by reflection.
	 */
	private static final String lafName = "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel";

	private static SyntheticaTunesMockup instance;
	private static TunesToolBar toolBar;
	private static JYTable table;
	private static TunesStatusBar statusBar;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// The look and feel and the frame share one try block. If the look and feel fails
				// to load, the frame is never created, and any failure is only printed.
				try {
					UIManager.setLookAndFeel(lafName);
					new SyntheticaTunesMockup();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SyntheticaTunesMockup() {
		super("SyntheticaTunesMockup");
		// set first: the tree and the actions reach the frame and its parts through the static getters
		instance = this;
		setJMenuBar(new AppMenuBar());
		// toolBar must be assigned before the table's selection listener runs, because the
		// listener looks up buttons inside it.
		toolBar = new TunesToolBar();
		toolBar.setFloatable(false);
		add(toolBar, BorderLayout.NORTH);
		statusBar = new TunesStatusBar();
		add(statusBar, BorderLayout.SOUTH);

		table = new JYTable(new TunesTableModel());
		// The column constants are model indexes, while getColumnModel().getColumn takes a view
		// index. They agree here because no column has been moved yet. Both renderers wrap the
		// table's default Object renderer.
		table.getColumnModel().getColumn(TunesTableModel.TRACK_TIME_COLUMN).setCellRenderer(new TrackTimeRenderer(table.getDefaultRenderer(Object.class)));
		table.getColumnModel().getColumn(TunesTableModel.RATING_COLUMN).setCellRenderer(new RatingRenderer(table.getDefaultRenderer(Object.class)));
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				// getSelectedRow is -1 when nothing is selected. The two buttons are found by
				// component name inside the tool bar each time the selection changes.
				boolean selected = table.getSelectedRow() >= 0;
				SyntheticaLookAndFeel.findComponent("PreviewDownloadButton", toolBar).setEnabled(selected);
				SyntheticaLookAndFeel.findComponent("StoreButton", toolBar).setEnabled(selected);
			}
		});
		// Starts the status bar at zero rows, matching the new model, which is empty until search
		// data is set.
		statusBar.setRowCount(0);

		JScrollPane treeScrollPane = new JScrollPane(new TunesTree("Tunes"));
		// The 160 pixel minimum width stops the divider from squeezing the tree below that width.
		// The divider itself starts at 200.
		treeScrollPane.setMinimumSize(new Dimension(160, 100));
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, new JYTableScrollPane(table));
		splitPane.setDividerLocation(200);
		add(splitPane, BorderLayout.CENTER);

		getRootPane().putClientProperty("Synthetica.logoRenderer", new LogoRenderer());
		getRootPane().putClientProperty("Synthetica.logoRenderer.respectButtons", Boolean.TRUE);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1040, 720);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static SyntheticaTunesMockup getInstance() {
		return instance;
	}

	/**
	 * Returns the TunesConfig singleton rather than a field of this frame, so it works even before
	 * any frame has been created.
	 */
	public static TunesConfig getConfiguration() {
		return TunesConfig.getInstance();
	}

	public static TunesToolBar getToolBar() {
		return toolBar;
	}

	public static JYTable getTable() {
		return table;
	}

	public static TunesStatusBar getStatusBar() {
		return statusBar;
	}
}
