/*
 * Shows a frame laid out by a one-perspective factory of three views. After the frame is visible,
 * it creates a fourth view named NewView and docks it straight into the frame's root docking port.
 * createContentPane stores that port in a field, and the constructor relies on it having run
 * first. The factory's constructor creates the three views that the perspective later looks up by
 * ID.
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

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class NullTabOnCenterDockingTest extends JFrame {

	public static final String MAIN_VIEW = "PersistentPerspectives.main-view";
	public static final String EXPLORER_VIEW = "PersistentPerspectives.explorer-view";
	public static final String INFO_VIEW = "PersistentPerspectives.info-view";
	public static final String P1 = "PersistentPerspectives.Perspective1";
	/**
	 * Set by createContentPane; the constructor docks into it at the end, so it must not be null
	 * by then.
	 */
	private JYDockingPort viewport;

	public NullTabOnCenterDockingTest()
	{
		add(createContentPane());

		IPerspectiveManager perspectiveManager = DockingManager.getPerspectiveManager();
		perspectiveManager.setFactory(new MyPerspectiveFactory());
        // The factory is set first so it can supply P1 when it is loaded here.
        PerspectiveManager.loadPerspective(P1, this, true);

		DockingManager.setFloatingEnabled(true);
	
		setTitle(getClass().getSimpleName()); 
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(640, 480);
		setLocationRelativeTo(null);
		setVisible(true);

		// One string serves as ID, title and tab text of the extra view.
		String id = "NewView";
		JYDockingView view = createView(id, id, id);
		// Docks with no position given, into the port that already holds the views of P1.
		viewport.dock(view);
	}

	private JPanel createContentPane()
	{
		viewport = new JYDockingPort();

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
		// Accepts every dockable at every position.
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
		// Content is a panel holding a default JTree.
		JPanel p = new JPanel(new BorderLayout());
		p.add(new JTree());
		view.setContentPane(p);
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
		 * Only P1 is known; any other ID yields null.
		 */
		public Perspective getPerspective(String id)
		{
			Perspective p1;

			if (P1.equals(id))
				p1 = createPerspective1(P1);
			else
				return null;

			return p1;
		}

		private Perspective createPerspective1(String id)
		{
			Perspective perspective = new Perspective(id, "MyPerspective Name 1");

			JYDockingView mainView = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
			perspective.add(mainView);
			// Explorer goes NORTH of the main view with 0.25 and info EAST with 0.3.
			perspective.add(DockingManager.getDockable(EXPLORER_VIEW), mainView, "NORTH", 0.25f);
			perspective.add(DockingManager.getDockable(INFO_VIEW), mainView, "EAST", 0.3f);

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
					// If setting the look and feel throws, no frame is created and the error is
					// only printed.
					UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
					new NullTabOnCenterDockingTest();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

}
