/*
 * Opens a frame whose layout is restored from an XML resource named after the class, using a
 * factory that builds two perspectives of the same three views. After the frame is shown, it
 * maximizes the explorer view, then in two later event-queue turns loads the second perspective
 * and then the first again. The factory's constructor creates the views, and its perspective
 * methods look them up again by ID through DockingManager.getDockable. Two radio buttons in the
 * menu bar switch between the perspectives, and their text doubles as the perspective ID.
 */
package test.jydocking.interactive;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IPerspectiveFactory;
import de.javasoft.swing.jydocking.IPerspectiveManager;
import de.javasoft.swing.jydocking.Perspective;
import de.javasoft.swing.jydocking.PerspectiveManager;
import de.javasoft.swing.plaf.jydocking.DefaultCloseAction;
import de.javasoft.swing.plaf.jydocking.DefaultFloatAction;
import de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction;
import de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class MaximizePersistedFloatingDockableTest extends JFrame {

	public static final String MAIN_VIEW = "PersistentPerspectives.main-view";
	public static final String EXPLORER_VIEW = "PersistentPerspectives.explorer-view";
	public static final String INFO_VIEW = "PersistentPerspectives.info-view";
	public static final String P1 = "PersistentPerspectives.Perspective1";
	public static final String P2 = "PersistentPerspectives.Perspective2";

	/**
	 * Created in addMenu; the constructor reads them only after calling it.
	 */
	private JRadioButton b1, b2;

	public MaximizePersistedFloatingDockableTest()
	{
		super("Persistent Perspective Demo");
		// The empty docking port is already in the frame when restorePerspectives runs on this
		// frame below.
		add(createContentPane());

		IPerspectiveManager perspectiveManager = DockingManager.getPerspectiveManager();
		// Creating the factory also creates all three views, so they exist before any perspective
		// is restored or built.
		perspectiveManager.setFactory(new MyPerspectiveFactory());
		// The resource is resolved next to this class, e.g.
		// MaximizePersistedFloatingDockableTest.xml in the same package; getResourceAsStream
		// yields null if it is absent.
		perspectiveManager.setInputStream(getClass().getResourceAsStream(getClass().getSimpleName() + ".xml"));
		PerspectiveManager.setRestoreFloatingOnLoad(true);

		PerspectiveManager.setCurrentPerspectiveID(P1, true);
		perspectiveManager.restorePerspectives(this, true);

		DockingManager.setFloatingEnabled(true);

		addMenu();

		String id = perspectiveManager.getCurrentPerspective().getID();
		// Each button's text is its perspective ID, so matching text picks the radio button for
		// whichever perspective is current after the restore.
		b1.setSelected(id.equals(b1.getText()));
		b2.setSelected(id.equals(b2.getText()));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(640, 480);
		setLocationRelativeTo(null);
		setVisible(true);

		// Maximizing runs after the frame is visible, and the queued loads below run only after
		// this constructor returns.
		DockingManager.setMaximized(
				DockingManager.getDockable(EXPLORER_VIEW), true);

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				PerspectiveManager.loadPerspective(P2, MaximizePersistedFloatingDockableTest.this, false);
				// Nesting the second invokeLater makes the return to P1 run in a later turn, after
				// the P2 load has finished.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						PerspectiveManager.loadPerspective(P1, MaximizePersistedFloatingDockableTest.this, false);
					}
				});

			}
		});

	}

	private void addMenu()
	{
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		b1 = new JRadioButton(new AbstractAction(P1) {
			@Override
			public void actionPerformed(ActionEvent e) {
				PerspectiveManager.loadPerspective(P1, MaximizePersistedFloatingDockableTest.this, false);
			}
		});
		b1.setOpaque(false);
		// Only a starting state; the constructor resets both buttons from the current perspective
		// right after addMenu.
		b1.setSelected(true);

		b2 = new JRadioButton(new AbstractAction(P2) {
			@Override
			public void actionPerformed(ActionEvent e) {
				PerspectiveManager.loadPerspective(P2, MaximizePersistedFloatingDockableTest.this, false);
			}
		});
		b2.setOpaque(false);

		ButtonGroup group = new ButtonGroup();
		group.add(b1);
		group.add(b2);

		menuBar.add(b1);
		menuBar.add(b2);
	}

	private JPanel createContentPane()
	{
		// Not kept in a field; perspective loads are given the frame and work on the port inside
		// it.
		JYDockingPort viewport = new JYDockingPort();

		JPanel p = new JPanel(new BorderLayout(0, 0));
		p.setBorder(new EmptyBorder(5, 5, 5, 5));
		p.add(viewport, BorderLayout.CENTER);
		return p;
	}

	public static JYDockingView createMainView(String id, String title, String text)
	{
		return createView(id, title, text);
	}

	public static JYDockingView createView(String id, String title, String text)
	{
		JYDockingView view = new JYDockingView(id, title, text);
		// Accepts every dockable at every position, so no drop onto this view is refused.
		view.setDockableAcceptor(new IDockableAcceptor() {
			public boolean acceptDockable(IDockable comp, String position) {
				return true;
			}
		});

		initView(view);

		return view;
	}

	private static void initView(JYDockingView view)
	{
		view.addAction(new DefaultMinimizeAction(view));
		view.addAction(new DefaultMaximizeAction(view));
		view.addAction(new DefaultFloatAction(view));
		view.addAction(new DefaultCloseAction(view));
		// Each view gets minimize, maximize, float and close actions and an empty panel as
		// content.
		view.setContentPane(new JPanel(new BorderLayout()));
	}

	private static class MyPerspectiveFactory implements IPerspectiveFactory
	{

		public MyPerspectiveFactory()
		{
			createMainView(MAIN_VIEW, "MainTitle", "MainTabText");
			createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
			createView(INFO_VIEW, "InfoTitle", "InfoTabText");
		}

		/**
		 * Builds a fresh Perspective on each call for P1 or P2 and returns null for any other ID.
		 */
		public Perspective getPerspective(String id)
		{
			Perspective perspective;

			if (P1.equals(id))
				perspective = createPerspective1(P1);
			else
				if (P2.equals(id))
					perspective = createPerspective2(P2);
				else
					return null;

			return perspective;
		}

		private Perspective createPerspective1(String id)
		{
			Perspective perspective = new Perspective(id, "MyPerspective Name 1");

			// The cast holds because MAIN_VIEW was created by createView in this factory's
			// constructor.
			JYDockingView mainView = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
			perspective.add(mainView);
			// In P1 the explorer sits NORTH of the main view with 0.25 and info EAST with 0.3; P2
			// uses SOUTH 0.5 and WEST 0.2 for the same views.
			perspective.add(DockingManager.getDockable(EXPLORER_VIEW), mainView, "NORTH", 0.25f);
			perspective.add(DockingManager.getDockable(INFO_VIEW), mainView, "EAST", 0.3f);

			return perspective;
		}

		private Perspective createPerspective2(String id)
		{
			Perspective perspective = new Perspective(id, "MyPerspective Name 2");

			JYDockingView mainView = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
			perspective.add(mainView);
			perspective.add(DockingManager.getDockable(EXPLORER_VIEW), mainView, "SOUTH", 0.5f);
			perspective.add(DockingManager.getDockable(INFO_VIEW), mainView, "WEST", 0.2f);

			return perspective;
		}

	}

	/**
	 * Test main method.
	 */
	public static void main(String[] args)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					// If setting the look and feel throws, the frame is never created and the
					// error is only printed.
					UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
					new MaximizePersistedFloatingDockableTest();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

}
