/*
 * Opens a fresh docking window each time a button is pressed and removes its dockables from
 * DockingManager when that window is closed. Each window builds three views with fixed names and
 * docks them around a main view in a new JYDockingPort. The names passed to unregisterDockable in
 * windowClosed must match those used in createContentPane.
 */
package test.jydocking.memory;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.plaf.jydocking.DefaultCloseAction;
import de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class DockingWindowMemoryLeakTest extends JFrame {

    public DockingWindowMemoryLeakTest(){
        setLayout(new FlowLayout());
        add(new JButton(new AbstractAction("Open Docking Window") {
            @Override
            public void actionPerformed(ActionEvent e) {
                JFrame frame = createDockingFrame();
                // DISPOSE_ON_CLOSE makes Swing dispose the window on close, which is what delivers
                // the windowClosed event that unregisters the views.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setSize(400, 300);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        }));
        setTitle(getClass().getSimpleName());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(640, 480);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private JFrame createDockingFrame() {
        JFrame frame = new JFrame();
        frame.add(createContentPane());
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // These strings must equal the names passed to createMainView and createView in
                // createContentPane.
                DockingManager.unregisterDockable("mainViewName");
                DockingManager.unregisterDockable("explorerViewName");
                DockingManager.unregisterDockable("infoViewName");
            }
        });
        return frame;
    }

    private JPanel createContentPane() {

        JYDockingView mainView = createMainView("mainViewName", "MainTitle", "MainTabText");
        JYDockingView explorerView = createView("explorerViewName", "ExplorerTitle", "ExplorerTabText");
        JYDockingView infoView = createView("infoViewName", "InfoTitle", "InfoTabText");

        // mainView has to be docked into the port first, because the other two views are docked
        // relative to it.
        JYDockingPort mainPort = new JYDockingPort();
        mainPort.dock(mainView);
        // Explorer goes WEST of the main view with 0.3f, and info goes SOUTH of it with 0.75f.
        mainView.dock(explorerView, "WEST", 0.3f);
        mainView.dock(infoView, "SOUTH", 0.75f);

        JPanel contentPanel = new JPanel(new BorderLayout(0, 0));
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPanel.add(mainPort, BorderLayout.CENTER);
        return contentPanel;
    }

    public static JYDockingView createMainView(String name, String title, String tabText){
        JYDockingView view = createView(name, title, tabText);
        // Only the main view has its CENTER territory blocked; views from createView keep all
        // territories.
        view.setTerritoryBlocked("CENTER", true);
        return view;
    }

    public static JYDockingView createView(String name, String title, String tabText){
        JYDockingView view = new JYDockingView(name, title, tabText);
        initView(view);
        return view;
    }

    /**
     * Views here get only minimize and close actions and a JTree as content, with no dockable
     * acceptor set.
     */
    private static void initView(JYDockingView view) {
        view.addAction(new DefaultMinimizeAction(view));
        view.addAction(new DefaultCloseAction(view));
        JPanel contentPane = new JPanel( new BorderLayout());
        contentPane.add(new JTree());
        view.setContentPane(contentPane);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the look and feel fails to load, the exception is printed and the
                    // launcher frame is not created.
                    UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
                    new DockingWindowMemoryLeakTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
