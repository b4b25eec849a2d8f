/*
 * Creates the four docking views of the main frame and caches each in a static field, built on
 * first request and dropped again by reset. Every view comes from createView, which adds a
 * preferred-size fallback and then calls initView to install title bar actions, double-click
 * maximizing, an optional icon and an empty BorderLayout content pane. The ID constants are passed
 * as view names and are also the keys other code uses with DockingManager.getDockable to find the
 * views.
 */
package de.javasoft.mockup.paint;

import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.plaf.jydocking.DefaultCloseAction;
import de.javasoft.swing.plaf.jydocking.DefaultFloatAction;
import de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction;
import de.javasoft.swing.plaf.jydocking.DefaultMinimizeAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Factory for basic docking views.
 *
 */

public class ViewFactory {
    
    /**
     * initView compares a view's ID with MAIN_VIEW to decide which title bar actions that view
     * gets.
     */
    public static final String MAIN_VIEW = "MAIN_VIEW";
    public static final String EXPLORER_VIEW = "EXPLORER_VIEW";
    public static final String COLOR_FILTER_VIEW = "COLOR_FILTER_VIEW";
    public static final String LAYER_VIEW = "LAYER_VIEW";
    
    private static JYDockingView mainView;
    private static JYDockingView explorerView;
    private static JYDockingView colorToolsView;
    private static JYDockingView layerView;
    
    public static void reset() {
        mainView = null;
        explorerView = null;
        colorToolsView = null;
        layerView = null;
    }
    
    /**
     * Each getter creates its view only when the cached field is null, so repeated calls return
     * the same instance until reset is called.
     */
    public static JYDockingView getMainView() {
        if(mainView == null) {
            mainView = createMainView(MAIN_VIEW, "Main View", "Main");
        }
        return mainView;
    }
    
    public static JYDockingView getExplorerView() {
        if(explorerView == null) {
            explorerView = createExplorerView(EXPLORER_VIEW, "Image Explorer", "Image Explorer");
        }
        return explorerView;
    }
    
    public static JYDockingView getColorToolsView() {
        if(colorToolsView == null) {
            colorToolsView = createColorToolsView(COLOR_FILTER_VIEW, "Color Filter", "Color Filter");
        }
        return colorToolsView;
    }
    
    public static JYDockingView getLayerView() {
        if(layerView == null) {
            layerView = createView(LAYER_VIEW, "Layers", "Layers", "/resources/icons/fugue/layers.png");
        }
        return layerView;
    }
    
    public static JYDockingView createMainView(String name, String title, String tabText) {
        JYDockingView view = createView(name, title, tabText, null);
        // Only the main view has its CENTER territory blocked; the other views are docked around
        // it.
        view.setTerritoryBlocked("CENTER", true);
        return view;
    }
    
    public static JYDockingView createExplorerView(String name, String title, String tabText) {
        JYDockingView view = createView(name, title, tabText, "/resources/icons/fugue/folder-open-image.png");
        // The explorer is the only view that is given a preview size, 0.4f.
        view.setPreviewSize(0.4f);
        return view;
    }
    
    public static JYDockingView createColorToolsView(String name, String title, String tabText) {
        JYDockingView view = createView(name, title, tabText, "/resources/icons/fugue/palette.png");
        return view;
    }
    
    public static JYDockingView createView(String name, String title, String tabText, String iconLocation) {
        JYDockingView view = new JYDockingView(name, title, tabText) {
            @Override
            public Dimension getPreferredSize() {
                // When no preferred size has been set explicitly, the view reports its current
                // size, so the preferred size follows the size it already has.
                if(isPreferredSizeSet()) {
                    return super.getPreferredSize();
                }
                return getSize();
            }
        };
        initView(view, iconLocation);
        return view;
    }

    private static void initView(JYDockingView view, String iconLocation) {
        // The main view gets only a maximize action, while every other view gets minimize,
        // maximize, float and close.
        if(!view.getID().equals(MAIN_VIEW)) {
            view.addAction(new DefaultMinimizeAction(view));
            view.addAction(new DefaultMaximizeAction(view));
            view.addAction(new DefaultFloatAction(view));
            view.addAction(new DefaultCloseAction(view));
        } else {
            view.addAction(new DefaultMaximizeAction(view));
        }
        
        view.getTitlebar().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                // The check runs on the second press of a double click and toggles maximizing; it
                // treats the title bar's parent as the view.
                if(evt.getClickCount() == 2) {
                    JYDockingView view = (JYDockingView)evt.getComponent().getParent();
                    DockingManager.setMaximized(view, !DockingManager.isMaximized(view));
                }
            }
        });
        // The icon is optional: the main view passes null and gets none.
        if(iconLocation != null) {
            Icon icon = new ImageIcon(ViewFactory.class.getResource(iconLocation));
            view.setIcon(icon);
        }
        // Callers add their own component to this BorderLayout panel, and getTabbedPane reads the
        // main view's component at index 0.
        JPanel p = new JPanel(new BorderLayout());
        view.setContentPane(p);
    }
    
}
