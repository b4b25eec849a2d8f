/*
 * Provides a frame for creating and removing a single docking view over and over. Create installs
 * a dockable factory, adds a new docking port to the panel named "MyContentPane" and docks the
 * main view into it. Clear replaces the content pane, then undocks and unregisters that view.
 * updateButtonState enables Create or Clear depending on whether any JYDockingPort exists under
 * the root pane, so the two alternate. The remaining buttons add or remove a plain test panel
 * whose listeners log hierarchy events, or empty the content pane entirely.
 */
package test.jydocking.memory;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.JYTabbedPane;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IDockableFactory;
import de.javasoft.swing.plaf.jydocking.DefaultCloseAction;
import de.javasoft.swing.plaf.jydocking.DefaultFloatAction;
import de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction;
import de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.xml.transform.TransformerFactory;

/**
 * Testcase to check memory leak
 *
 */
public class SingleDockableMemoryLeakTest extends JFrame {

	/**
	 * Both fields are reassigned every time createButtonPanel runs, so they always refer to the
	 * buttons currently on screen.
	 */
	private JButton createButton;
	private JButton clearButton;

	public SingleDockableMemoryLeakTest() {
		add(createContentPane());
		setTitle(getClass().getSimpleName());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Every handler finds this panel by the name "MyContentPane" rather than through a field,
	 * because Clear replaces it with a new panel of the same name.
	 */
	private JPanel createContentPane(){
		JPanel contentPane = new JPanel(new BorderLayout(0, 0));
		contentPane.setName("MyContentPane");
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.add(createButtonPanel(), BorderLayout.SOUTH);
		return contentPane;	
	}

	private JPanel createButtonPanel() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		createButton = new JButton(new AbstractAction("Create") {

			public void actionPerformed(ActionEvent arg0) {
				// A new factory is installed on each Create. The dockable itself comes from
				// another factory instance, but registered dockables are reused first.
				DockingManager.setDockableFactory(new DockableFactory());
				DockingManager.setFloatingEnabled(true);
				JYDockingPort rootPort = new JYDockingPort();
				JPanel contentPane = (JPanel) SyntheticaLookAndFeel.findComponent("MyContentPane", getRootPane());
				// With no constraint, BorderLayout places the port in CENTER.
				contentPane.add(rootPort);
				rootPort.dock(new DockableFactory().getDockable(DockableFactory.MAIN_VIEW), "CENTER");
				contentPane.revalidate();
				contentPane.repaint();
				// A port now exists, so Create is disabled and Clear enabled.
				updateButtonState();
			}
		});
		
		buttonPane.add(createButton);
		clearButton = new JButton(new AbstractAction("Clear") {
			public void actionPerformed(ActionEvent arg0) {
				System.err.println("---- Clear");
				
				
				// remove content

				System.err.println("---- Removing content");
				// The new content pane is built after removeAll, so its button panel is created
				// while no port exists.
				getContentPane().removeAll();
				getContentPane().add(createContentPane());
				
				// undock and unregister the current dockable

				IDockable dockable = DockingManager.getDockable(DockableFactory.MAIN_VIEW);
				System.err.println("---- Undock");
				// The view is undocked before it is unregistered.
				DockingManager.undock(dockable);
				System.err.println("---- Unregister");
				DockingManager.unregisterDockable(dockable);
				
				// Finds the replacement panel added above, not the one that held the port.
				JPanel contentPane = (JPanel) SyntheticaLookAndFeel.findComponent("MyContentPane", getRootPane());
				contentPane.revalidate();
				contentPane.repaint();
				// No port remains, so Create is enabled again.
				updateButtonState();
			}
		});
		
		buttonPane.add(clearButton);
		{
			JButton testButton = new JButton(new AbstractAction("AddTestPanel") {
				public void actionPerformed(ActionEvent arg0) {
					JPanel contentPane = (JPanel) SyntheticaLookAndFeel.findComponent("MyContentPane", getRootPane());
					// Each click adds another panel named "TestPane" holding three tabs. Its
					// listeners print when it gains or loses an ancestor and when children are
					// added or removed.
					JPanel testPanel = new JPanel(new BorderLayout());
					testPanel.setName("TestPane");
					testPanel.addAncestorListener(new AncestorListener() {
						
						public void ancestorRemoved(AncestorEvent event) {
							System.err.println("Ancestor removed");
						}
						
						public void ancestorMoved(AncestorEvent event) {
							
						}
						
						public void ancestorAdded(AncestorEvent event) {
							System.err.println("Ancestor added");
						}
					});
					testPanel.addContainerListener(new ContainerListener() {
						
						public void componentRemoved(ContainerEvent e) {
							System.err.println("Component removed");
							
						}
						
						public void componentAdded(ContainerEvent e) {
							System.err.println("Component added");
							
						}
					});
					JYTabbedPane tabbedPane = new JYTabbedPane();
					tabbedPane.addTab("Test", new JLabel("Test"));
					tabbedPane.addTab("Test2", new JLabel("Test2"));
					tabbedPane.addTab("Test3", new JLabel("Test3"));
					testPanel.add(tabbedPane);
					// Added to CENTER; BorderLayout lays out only the most recently added CENTER
					// component.
					contentPane.add(testPanel);
					contentPane.revalidate();
					contentPane.repaint();
				}
			});
			buttonPane.add(testButton);
		}
		{
			// The lookup is by the name "TestPane"; without AddTestPanel first there is nothing to remove.
			JButton testButton = new JButton(new AbstractAction("RemoveTestPanel") {
				public void actionPerformed(ActionEvent arg0) {
					JPanel contentPane = (JPanel) SyntheticaLookAndFeel.findComponent("MyContentPane", getRootPane());
					Component testPane = SyntheticaLookAndFeel.findComponent("TestPane", contentPane);
					if (testPane == null) return;
					contentPane.remove(testPane);
					contentPane.revalidate();
					contentPane.repaint();
				}
			});
			buttonPane.add(testButton);
		}
		{
			// Removes everything, including the button row; nothing is rebuilt afterwards.
			JButton testButton = new JButton(new AbstractAction("ClearContentPanel") {
				public void actionPerformed(ActionEvent arg0) {
					getContentPane().removeAll();
				}
			});
			buttonPane.add(testButton);
		}
		// During construction no port exists yet, so Create starts enabled and Clear disabled.
		updateButtonState();
		return buttonPane;
	}

	private void updateButtonState(){
		// Searches the whole root pane for any docking port.
		boolean hasPort = null != SyntheticaLookAndFeel.findComponent(JYDockingPort.class, getRootPane());
		createButton.setEnabled(!hasPort);
		clearButton.setEnabled(hasPort);
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The Synthetica look and feel is set before the frame is built, so its
					// components pick it up.
					UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
					new SingleDockableMemoryLeakTest();
					System.err.println("**** "+System.getProperty("javax.xml.parsers.DocumentBuilderFactory"));
					System.err.println(TransformerFactory.newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Knows only MAIN_VIEW. Any other unregistered ID yields null.
	 */
	static class DockableFactory implements IDockableFactory {

		private static final String MAIN_VIEW = "MAIN_VIEW";

		private DockableFactory(){
		}
		
		/**
		 * An already registered dockable is returned as is; a new MAIN_VIEW is created only when
		 * none is registered.
		 */
		public IDockable getDockable(String dockableID){
			IDockable dockable = DockingManager.getDockable(dockableID);
			if (dockable != null){
				return dockable;
			}
			
			if (dockableID.equals(MAIN_VIEW)){
				dockable = createView(MAIN_VIEW, "MainTitle", "MainTabText");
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
