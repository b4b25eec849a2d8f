/*
 * Builds a frame whose docking port is filled from a perspective, then minimizes three views one
 * by one and restores them in the same order, so their tab text can be checked.
 * MyPerspectiveFactory creates the three views when it is constructed. Later it looks them up by
 * name in DockingManager to lay out perspective P1. The factory must be installed before the
 * perspective is loaded, and the minimize/restore chain starts only once the frame is visible. A
 * Clear button empties the frame and the DockingManager state.
 */
package test.jydocking.interactive;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IPerspectiveFactory;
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

/**
 * Minimizes all dockables one after another and then restores them again,
 * to check the tab text of restored/minimized dockables.
 */
public class NullTabOnRestoreMinimizeTest extends JFrame {

    /**
     * These three IDs are the names given to the views and are later used to look them up through
     * DockingManager.getDockable.
     */
    public static final String MAIN_VIEW = "PersistentPerspectives.main-view";
    public static final String EXPLORER_VIEW = "PersistentPerspectives.explorer-view";
    public static final String INFO_VIEW = "PersistentPerspectives.info-view";

    /**
     * The only perspective ID that MyPerspectiveFactory can build; any other ID yields null.
     */
    public static final String P1 = "PersistentPerspectives.Perspective1";

    public NullTabOnRestoreMinimizeTest(){

        // With no constraint the docking panel goes to the CENTER of the frame's BorderLayout,
        // leaving SOUTH for the Clear button.
        add(createContentPane());

        add(new JButton(new AbstractAction("Clear") {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dummy button is added so the frame still holds a focusable component once
                // the docking content and DockingManager state are gone.
                getContentPane().removeAll();
                DockingManager.clear();
                JButton dummy = new JButton("Dummy");
                add(dummy, BorderLayout.SOUTH);
                // validate and repaint are needed after removeAll so the layout and the screen
                // show the emptied pane.
                getContentPane().validate();
                getContentPane().repaint();
                // Resetting the global focus cycle root lets focus move to the dummy button
                // instead of staying tied to the removed components.
                KeyboardFocusManager.getCurrentKeyboardFocusManager().setGlobalCurrentFocusCycleRoot(null);
                dummy.requestFocus();
            }
        }), BorderLayout.SOUTH);


        // set other perspectives factory
        DockingManager.getPerspectiveManager().setFactory(new MyPerspectiveFactory());

        // load default
        PerspectiveManager.loadPerspective(P1, NullTabOnRestoreMinimizeTest.this, true);


        DockingManager.setFloatingEnabled(true);
        setTitle(getClass().getSimpleName());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(640, 480);
        setLocationRelativeTo(null);
        setVisible(true);

        // The chain starts after setVisible, so the steps act on views that are already shown.
        doMinimize(Arrays.asList(
                INFO_VIEW,
                MAIN_VIEW,
                EXPLORER_VIEW
        ), true, 0);

    }

    /**
     * Each step runs as its own EventQueue task and queues the next one, so one minimize or
     * restore is processed before the next begins. With three IDs it runs idx 0, 1 and 2 with
     * minimize=true. At idx 2 it starts a second pass over the same IDs with minimize=false, and
     * that pass stops after idx 2. ids must not be empty, because ids.get(idx) is read before the
     * size check.
     */
    private void doMinimize(final List<String> ids, final boolean minimize, final int idx){
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                DockingManager.setMinimized(DockingManager.getDockable(ids.get(idx)), minimize);
                if (idx<ids.size()-1){
                    doMinimize(ids, minimize, idx + 1);
                } else {
                    if (minimize){
                        doMinimize(Arrays.asList(
                                INFO_VIEW,
                                MAIN_VIEW,
                                EXPLORER_VIEW
                        ), false, 0);
                    }
                }
            }
        });
    }

    private JPanel createContentPane() {

        JYDockingPort dockingPort = new JYDockingPort();

        JPanel contentPanel = new JPanel(new BorderLayout(0, 0));
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPanel.add(dockingPort, BorderLayout.CENTER);
        return contentPanel;
    }

    /**
     * Here this only delegates to createView and adds nothing of its own.
     */
    public static JYDockingView createMainView(String name, String title, String tabText){
        JYDockingView view = createView(name, title, tabText);
        return view;
    }

    public static JYDockingView createView(String name, String title, String tabText){
        JYDockingView view = new JYDockingView(name, title, tabText);
        // The acceptor returns true for any dockable and territory, so any view can be dropped
        // onto this one anywhere.
        view.setDockableAcceptor(new IDockableAcceptor() {
            @Override
            public boolean acceptDockable(IDockable dockable, String territory) {
                return true;
            }
        });
        initView(view);
        return view;
    }

    /**
     * Each view gets minimize, maximize, float and close actions, plus a JTree as filler content.
     */
    private static void initView(JYDockingView view) {
        view.addAction(new DefaultMinimizeAction(view));
        view.addAction(new DefaultMaximizeAction(view));
        view.addAction(new DefaultFloatAction(view));
        view.addAction(new DefaultCloseAction(view));
        JPanel contentPane = new JPanel( new BorderLayout());
        contentPane.add(new JTree());
        view.setContentPane(contentPane);
    }

    private static class MyPerspectiveFactory implements IPerspectiveFactory{

        /**
         * The views are created here, before any getPerspective call, so createPerspective1 can
         * find them by name in DockingManager.
         */
        public MyPerspectiveFactory(){
            NullTabOnRestoreMinimizeTest.createMainView(MAIN_VIEW, "MainTitle", "MainTabText");
            NullTabOnRestoreMinimizeTest.createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
            NullTabOnRestoreMinimizeTest.createView(INFO_VIEW, "InfoTitle", "InfoTabText");
        }

        @Override
        public Perspective getPerspective(String perspectiveID) {
            if (P1.equals(perspectiveID)){
                return createPerspective1(perspectiveID);
            }
            return null;
        }

        /**
         * The main view is added first as the anchor; explorer is placed NORTH of it with 0.25f
         * and info EAST of it with 0.3f.
         */
        private Perspective createPerspective1(String p1) {
            Perspective perspective = new Perspective(p1, "MyPerspective Name 1");
            JYDockingView mainView = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
            perspective.add(mainView);
            IDockable explorerView = DockingManager.getDockable(EXPLORER_VIEW);
            perspective.add(explorerView, mainView, "NORTH", 0.25f);
            IDockable infoView = DockingManager.getDockable(INFO_VIEW);
            perspective.add(infoView, mainView, "EAST", 0.3f);
            return perspective;
        }
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the Synthetica look and feel cannot be set, the exception is printed and
                    // no frame is created.
                    UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
                    new NullTabOnRestoreMinimizeTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
