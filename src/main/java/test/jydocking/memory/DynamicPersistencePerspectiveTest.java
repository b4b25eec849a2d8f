/*
 * Sets up a frame with a docking port in the centre and restores two predefined perspectives from
 * a persistence key built from the class name. Buttons let you load, save, reset, clear, add views
 * and dispose, so the docking state can be torn down and rebuilt repeatedly. The constructor
 * builds the content panel, adds the root port, configures the DockingManager factories and
 * persistence, then adds radio buttons and syncs them with the current perspective. The
 * perspective factory lays out dockables obtained from the dockable factory, which reuses any
 * dockable already registered under an ID. Shared state includes the global DockingManager, the
 * static view counter and a contentPanel reference that each clear replaces.
 */
package test.jydocking.memory;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IDockableFactory;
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
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.xml.transform.TransformerFactory;

/**
 * Testcase to check memory leak
 *
 */
public class DynamicPersistencePerspectiveTest extends JFrame {

	private static final long serialVersionUID = 4288516313657265402L;

	/**
	 * IDs the dockable factory gives fixed titles; any other ID produces a generic view titled
	 * with the ID itself.
	 */
	public static final String MAIN_VIEW     ="PersistentPerspectives.main-view";
	public static final String EXPLORER_VIEW =  "PersistentPerspectives.explorer-view";
	public static final String INFO_VIEW     = "PersistentPerspectives.info-view";
	
	/**
	 * These IDs double as the radio button labels, which updateCheckBoxes compares against the
	 * current perspective ID.
	 */
	public static final String P1 = "PersistentPerspectives.Perspective1";
	public static final String P2 = "PersistentPerspectives.Perspective2";
	
	/**
	 * Reassigned by every createContentPanel call, so installRootPort always adds to the most
	 * recently built panel.
	 */
	private JPanel contentPanel;	
	private JRadioButton b1;
	private JRadioButton b2;
	
	/**
	 * Static, so it is shared by all frames and only ever grows; addView advances it past IDs that
	 * are already registered.
	 */
	private static int counter = 0;

	/**
	 * Held in a field so Dispose can remove the same instance it added.
	 */
	private PropertyChangeListener focusListener;

	/**
	 * The order matters: installRootPort needs contentPanel, and updateCheckBoxes needs both the
	 * radio buttons from addMenu and the current perspective set in initializeDocking.
	 */
	public DynamicPersistencePerspectiveTest() {
		add(createContentPanel());
		installRootPort();
		initializeDocking(false);
		addMenu();
		updateCheckBoxes();
		
		// The listener has an empty body; it only keeps one listener registered on the global
		// focus manager while the frame runs. Dispose removes it again.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
			    focusListener = new PropertyChangeListener() {
			        public void propertyChange(PropertyChangeEvent e) {
			        }
			    });
		
		setTitle(getClass().getSimpleName());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Selects the radio button whose text equals the current perspective ID. The button text comes
	 * from the action name, P1 or P2.
	 */
	private void updateCheckBoxes() {
		String id = DockingManager.getPerspectiveManager().getCurrentPerspective().getID();
		b1.setSelected(id.equals(b1.getText()));
		b2.setSelected(id.equals(b2.getText()));
	}

	private void addMenu(){
		JMenuBar bar = new JMenuBar();
		setJMenuBar(bar);
		// Clicking loads the named perspective into this frame, with false as the final flag.
		b1 = new JRadioButton(new AbstractAction(P1){
			public void actionPerformed(ActionEvent evt) {
				PerspectiveManager.loadPerspective(P1, DynamicPersistencePerspectiveTest.this, false);
			}
		});
		b1.setOpaque(false);
		// Preselected because initializeDocking makes P1 the current perspective.
		b1.setSelected(true);
		b2 = new JRadioButton(new AbstractAction(P2){
			public void actionPerformed(ActionEvent evt) {
				PerspectiveManager.loadPerspective(P2, DynamicPersistencePerspectiveTest.this, false);
			}
		});
		b2.setOpaque(false);
		ButtonGroup bg = new ButtonGroup();
		bg.add(b1);
		bg.add(b2);
		bar.add(b1);
		bar.add(b2);
	}

	/**
	 * Each call builds a new panel that holds only the button row, with no port, and replaces the
	 * contentPanel reference.
	 */
	private JPanel createContentPanel(){
		contentPanel = new JPanel(new BorderLayout(0, 0));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		return contentPanel;	
	}

	/**
	 * The port goes in CENTER and the buttons sit in SOUTH; call this only after
	 * createContentPanel.
	 */
	private void installRootPort(){
		contentPanel.add(new JYDockingPort(), BorderLayout.CENTER);
	} 

	/**
	 * Both factories are installed before restorePerspectives, because restoring may ask them to
	 * build perspectives and dockables. The constructor passes false for doCreate, while
	 * loadPerspective calls restore with true.
	 */
	private void initializeDocking(boolean doCreate){
		DockingManager.setDockableFactory(new DockableFactory());
		DockingManager.setFloatingEnabled(true);
		
		IPerspectiveManager pm = DockingManager.getPerspectiveManager();
		pm.setFactory(new MyPerspectiveFactory());
		// For example, the key here is "DynamicPersistencePerspectiveTest.xml"; save and load both
		// use it.
		pm.setPersistenceKey(getClass().getSimpleName()+".xml");
		PerspectiveManager.setRestoreFloatingOnLoad(true);
		// P1 becomes current before restore, matching the preselected b1.
		PerspectiveManager.setCurrentPerspectiveID(P1, true);
		pm.restorePerspectives(this, doCreate);
	}

	private JPanel createButtonPanel() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JButton loadButton = new JButton(new AbstractAction("Load") {
			public void actionPerformed(ActionEvent arg0) {
				loadPerspective();
			}
		});
		buttonPane.add(loadButton);
		JButton saveButton = new JButton(new AbstractAction("Save") {
			public void actionPerformed(ActionEvent arg0) {
				savePerspective();
			}
		});
		buttonPane.add(saveButton);
		JButton resetButton = new JButton(new AbstractAction("Reset") {
			public void actionPerformed(ActionEvent arg0) {
				resetPerspective();
			}
		});
		buttonPane.add(resetButton);
		JButton clearButton = new JButton(new AbstractAction("Clear") {
			public void actionPerformed(ActionEvent arg0) {
				clear();
			}
		});
		clearButton.setName("ClearButton");
		buttonPane.add(clearButton);
		JButton newButton = new JButton(new AbstractAction("Add View") {
			public void actionPerformed(ActionEvent arg0) {
				addView();
			}
		});
		buttonPane.add(newButton);
		
		JButton disposeButton = new JButton(new AbstractAction("Dispose") {
			public void actionPerformed(ActionEvent arg0) {
				// The focus manager outlives this window, and the anonymous listener holds a
				// reference to the enclosing frame, so it is removed before the window is
				// disposed.
				KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(focusListener);
				SwingUtilities.getWindowAncestor(getRootPane()).dispose();
			}
		});
		buttonPane.add(disposeButton);
		return buttonPane;
	}

	/**
	 * Stores all perspectives under the key set in initializeDocking; an IOException is only
	 * printed.
	 */
	private void savePerspective(){
		
		
		IPerspectiveManager pm = DockingManager.getPerspectiveManager();
		System.err.println("Store perspective - "+pm.getCurrentPerspective().getID());
		try {
			pm.storePerspectives(this, pm.getPersistenceKey());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restoring can change the current perspective, so the radio buttons are synced afterwards.
	 */
	private void loadPerspective(){
		System.err.println("Load perspective");
		DockingManager.getPerspectiveManager().restorePerspectives(this, true);
		updateCheckBoxes();
	}

	/**
	 * clear leaves a content panel with no port, so a new root port has to be installed before P1
	 * is loaded into it.
	 */
	private void resetPerspective(){
		System.err.println("Reset perspective");
		clear();
		installRootPort();
		PerspectiveManager.loadPerspective(P1, this, true);
		updateCheckBoxes();
		
	}

	/**
	 * Rebuilds the frame contents from scratch: Swing components are removed, docking state is
	 * cleared, and a new port-less content panel is added.
	 */
	private void clear(){
		System.err.println("Clear");
		
		getContentPane().removeAll();
		
		// Runs after the components are detached from the frame.
		DockingManager.clear();
		
		getContentPane().add(createContentPanel());
		
		getRootPane().revalidate();
		getRootPane().repaint();
		
		// The focus cycle root is reset later on the event thread, so it happens after the current
		// event and the removal are done.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				System.err.println(" ------------- Focus reset -----------");
				KeyboardFocusManager.getCurrentKeyboardFocusManager().setGlobalCurrentFocusCycleRoot(getContentPane());
			}
		});
	}

	/**
	 * Finds the next unused numeric ID. For example, with counter at 3 and "4" and "5" registered,
	 * the loop tries 4, then 5, then settles on 6; the factory then creates a view whose title and
	 * tab text are "6".
	 */
	private void addView(){
		do {
			counter++;
		} while (DockingManager.getDockableIDs().contains(String.valueOf(counter)));
		IDockable dnew = DockingManager.getDockableFactory().getDockable(String.valueOf(counter));
		boolean addSimple=true;
		boolean addAll = true;
		IDockable main = DockingManager.getDockable(MAIN_VIEW);
		if (addSimple){
			// The new view is docked in the CENTER of the main view within the current
			// perspective, with ratio 0.5.
			main.dock(dnew, DockingManager.getPerspectiveManager().getCurrentPerspective(), "CENTER", 0.5f);
		} else {
		
			String name = DockingManager.getPerspectiveManager().getCurrentPerspective().getID();		
			System.err.println("current perspective: "+name);
			if (addAll){
				int sleeptime=20;
				for (final Perspective fp:DockingManager.getPerspectiveManager().getPerspectives()){
					if ("PerspectiveManager.DefaultPerspective".equals(fp.getID())) continue;
					System.err.println("add new view to perspective: "+fp.getID());
					sleeptime+=sleeptime;
					final int delay=sleeptime;
					final IDockable view = dnew;
					new Thread(){@Override
						public void run() {
							try {
								sleep(delay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							SwingUtilities.invokeLater(new Runnable() {public void run() {
								System.err.println("*** load Perspective "+fp.getID());
								PerspectiveManager.loadPerspective(fp.getID(), DynamicPersistencePerspectiveTest.this, false);
								DockingManager.getDockable(MAIN_VIEW).dock(view, fp, "CENTER", 1);	}
							});
						}
					}.start();
	
				}
					
			} else {
	
				for (Perspective p:DockingManager.getPerspectiveManager().getPerspectives()){
					if ("PerspectiveManager.DefaultPerspective".equals(p.getID())) continue;
					System.err.println("add new view to perspective: "+p.getID());
					PerspectiveManager.loadPerspective(p.getID(), this, false);
					DockingManager.getDockable(MAIN_VIEW).dock(dnew, p, "CENTER", 1);
				}
			}
		}
	}
	

	/**
	 * The frame is built on the event thread. Afterwards the configured XML parser property and
	 * the TransformerFactory instance in effect are printed.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					new DynamicPersistencePerspectiveTest();
					System.err.println("**** "+System.getProperty("javax.xml.parsers.DocumentBuilderFactory"));
					System.err.println(TransformerFactory.newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Maps P1 and P2 to their layouts; any other ID gets null.
	 */
	private static class MyPerspectiveFactory implements IPerspectiveFactory{
		
		public Perspective getPerspective(String perspectiveID) {
			if (P1.equals(perspectiveID))
				return createPerspective1(P1);
			else if (P2.equals(perspectiveID))
				return createPerspective2(P2);
			return null;
		}
		/**
		 * The main view is the root, the explorer docks NORTH of it with ratio 0.25, and the info
		 * view docks EAST with ratio 0.3.
		 */
		private Perspective createPerspective1(String id){
			System.err.println(" create Perspective "+id);
			Perspective perspective = new Perspective(id, "MyPerspective Name 1");
			IDockableFactory df = DockingManager.getDockableFactory();
			IDockable main = df.getDockable(MAIN_VIEW);
			perspective.add(main);
			perspective.add(df.getDockable(EXPLORER_VIEW), main, "NORTH", 0.25f);
			perspective.add(df.getDockable(INFO_VIEW), main, "EAST", 0.3f);
			return perspective;
		}
	
		/**
		 * Same three views as perspective 1, placed SOUTH (0.25) and WEST (0.2) instead.
		 */
		private Perspective createPerspective2(String id){
			System.err.println(" create Perspective "+id);
			Perspective perspective = new Perspective(id, "MyPerspective Name 2");
			IDockableFactory df = DockingManager.getDockableFactory();
			IDockable main = df.getDockable(MAIN_VIEW);
			perspective.add(main);
			perspective.add(df.getDockable(EXPLORER_VIEW), main, "SOUTH", 0.25f);
			perspective.add(df.getDockable(INFO_VIEW), main, "WEST", 0.2f);
			return perspective;
		}
	
	}

	static class DockableFactory implements IDockableFactory {

		public DockableFactory(){
			System.err.println(" create DockableFactory");
		}
		
		/**
		 * A dockable already registered under the ID is returned, so repeated requests yield the
		 * same instance. Only unregistered IDs get a new view.
		 */
		public IDockable getDockable(String dockableID){
			IDockable dockable = DockingManager.getDockable(dockableID);
			if (dockable != null){
				return dockable;
			}
			
			if (dockableID.equals(MAIN_VIEW)){
				dockable = createView(MAIN_VIEW, "MainTitle", "MainTabText");
			} else if (dockableID.equals(EXPLORER_VIEW)){
				dockable = createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
			} else if (dockableID.equals(INFO_VIEW)){
				dockable = createView(INFO_VIEW, "InfoTitle", "InfoTabText");
			} else {
				dockable = createView(dockableID, dockableID, dockableID);
			}
		
			return dockable;
		}
	
		public JYDockingView createView(String id, String title, String tabText){
			JYDockingView dockingView = new JYDockingView(id, title, tabText);
			// Accepts every dockable at every position.
			dockingView.setDockableAcceptor(new IDockableAcceptor(){
				public boolean acceptDockable(IDockable dockable, String posID) {
					return true;
				}
			});
			initView(dockingView);
			return dockingView;
		}
		private void initView(JYDockingView view){
			// Actions can be created and added every time
			view.addAction(new DefaultMinimizeAction(view));
			view.addAction(new DefaultMaximizeAction(view));
			view.addAction(new DefaultFloatAction(view));
			view.addAction(new DefaultCloseAction(view));
			// Each view gets its own empty BorderLayout panel as content.
			view.setContentPane(new JPanel(new BorderLayout()));
		}
	
	}

}
