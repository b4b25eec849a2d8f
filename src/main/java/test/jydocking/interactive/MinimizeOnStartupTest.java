/*
 * Shows a frame laid out by a one-perspective factory of three views, then minimizes the views one
 * at a time, each in its own event-queue turn, in the order info, main, explorer. A Clear button
 * under the docking area empties the content pane, clears the DockingManager and moves focus to a
 * new Dummy button. The factory's constructor creates the views, which the perspective then looks
 * up by ID.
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
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class MinimizeOnStartupTest extends JFrame {

	public static final String MAIN_VIEW = "PersistentPerspectives.main-view";
	public static final String EXPLORER_VIEW = "PersistentPerspectives.explorer-view";
	public static final String INFO_VIEW = "PersistentPerspectives.info-view";
	public static final String P1 = "PersistentPerspectives.Perspective1";

	public MinimizeOnStartupTest()
	{
		// JFrame.add places the docking panel at the content pane's BorderLayout CENTER; the Clear
		// button goes SOUTH.
		add(createContentPane());

        add(new JButton(new AbstractAction("Clear") {
            public void actionPerformed(ActionEvent e) {
                // removeAll takes out the Clear button as well, so only the Dummy button is left
                // after this handler.
                getContentPane().removeAll();
                DockingManager.clear();
                JButton dummy = new JButton("Dummy");
                add(dummy, BorderLayout.SOUTH);
                // After removing and adding components, validate lays the content pane out again
                // and repaint redraws it.
                getContentPane().validate();
                getContentPane().repaint();
                
                // Reset the global focus cycle root before moving focus to the new button.
                KeyboardFocusManager.getCurrentKeyboardFocusManager().setGlobalCurrentFocusCycleRoot(null);
                dummy.requestFocus();
            }}), BorderLayout.SOUTH);
		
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

        // The minimize chain starts only once the frame is visible; each step runs later on the
        // event queue.
        doMinimize(Arrays.asList(new String[] { INFO_VIEW, MAIN_VIEW,
                EXPLORER_VIEW }), 0);
	}

    /**
     * Minimizes ids[idx] in a later event-queue turn and then queues the next index, so each
     * minimize sees the layout left by the previous one. With three IDs, idx 0, 1 and 2 run in
     * turn, and the chain stops at 2 because 2 < 2 is false; ids must be non-empty, or get(0)
     * throws.
     */
    private void doMinimize(final List<String> ids, final int idx) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                DockingManager.setMinimized(DockingManager.getDockable(ids
                        .get(idx)), true);
                if (idx < ids.size() - 1) {
                    doMinimize(ids, idx + 1);
                }
            }
        });
    }

	private JPanel createContentPane()
	{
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
		// Each view's content is a panel holding a default JTree.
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
					// A failure here, such as the look and feel class not being found, stops the
					// frame from being created; the error is only printed.
					UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
					new MinimizeOnStartupTest();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

}
