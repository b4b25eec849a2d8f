/*
 * Builds and shows the paint-program main frame, styled by a Synthetica look and feel that main
 * installs before anything is created on the event thread. The constructor assembles the frame: a
 * menu bar, a docking port holding four views from ViewFactory, tool bars around it, a status bar,
 * and a logo renderer. The static getTabbedPane and updateLayerPreviewPanel find components again
 * through DockingManager IDs and component names, so they depend on the layout built in
 * createContentPane. A daemon MessageProvider thread then posts random status messages through the
 * event queue.
 */
package de.javasoft.mockup.paint;

import de.javasoft.mockup.paint.components.ColorFilterPanel;
import de.javasoft.mockup.paint.components.ImageExplorer;
import de.javasoft.mockup.paint.components.LayerPreview;
import de.javasoft.mockup.paint.components.PaintLayer;
import de.javasoft.mockup.paint.components.PaintPanel;
import de.javasoft.mockup.paint.menus.AppMenuBar;
import de.javasoft.mockup.paint.statusbar.MessageStatusBar;
import de.javasoft.mockup.paint.statusbar.MessageStatusBar.MessageType;
import de.javasoft.mockup.paint.toolbars.AppToolBar;
import de.javasoft.mockup.paint.toolbars.PaintToolBar;
import de.javasoft.mockup.paint.toolbars.SubToolBar;
import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaLogoRenderer;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.JYTabbedPane;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.plaf.jydocking.DefaultMaximizeAction;
import de.javasoft.swing.plaf.jydocking.DockingButtonFactory;
import de.javasoft.util.OS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXStatusBar;

/**
 * This class creates and shows the JFrame for this application.
 *
 */

public class SyntheticaPaintMockup extends JFrame {
    
    /**
     * True only for runtimes whose version string starts with "1.5."; on those the constructor
     * skips setIconImages, a method Java 5 does not have.
     */
    private static final boolean JAVA5 =  System.getProperty("java.version").startsWith("1.5.");
    
    private static SyntheticaPaintMockup instance;
    
    private String iconPath = "/resources/icons/";

    public static void main(String[] args) throws Exception {
        // These license entries and keys are placed in UIManager before setLookAndFeel runs, so
        // they are already present when the look and feel is installed.
        String[] li = {"Licensee=Acme Corp",
                "LicenseRegistrationNumber=------",
                "Product=Synthetica",
                "LicenseType=For internal tests only",
                "ExpireDate=--.--.----",
                "MaxVersion=2.33.999"};
                UIManager.put("Synthetica.license.info", li);
                UIManager.put("Synthetica.license.key", "<SYNTHETICA_LICENSE_KEY>");
                String[] li2 = {"Licensee=Acme Corp",
                        "LicenseRegistrationNumber=------",
                        "Product=SyntheticaAddons",
                        "LicenseType=For internal tests only",
                        "ExpireDate=--.--.----",
                        "MaxVersion=1.14.999"};
                        UIManager.put("SyntheticaAddons.license.info", li2);
                        UIManager.put("SyntheticaAddons.license.key", "<SYNTHETICA_ADDONS_LICENSE_KEY>");
        UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", false);
        // The anonymous subclass overrides loadCustomXML so that the extra control configuration
        // in CustomControls.xml is loaded when the look and feel is set up.
        UIManager.setLookAndFeel(new SyntheticaBlackEyeLookAndFeel() {
            @Override
            protected void loadCustomXML() throws ParseException {
                    loadXMLConfig("/resources/CustomControls.xml");
            }
        });
        
        UIManager.put("Synthetica.translucency4DisabledIcons.enabled", true);
        if (OS.getCurrentOS() == OS.Mac) {
            UIManager.put("Synthetica.popupType", 2);
        }
        
        // The frame is built on the event dispatch thread, and instance is assigned only there, so
        // getInstance returns null until this runnable has finished.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                instance = new SyntheticaPaintMockup();
            }
        });
    }
    
    /** Constructor. */
    public SyntheticaPaintMockup() {
        // Index 0 is the small icon, used by setIconImage as the fallback on Java 5; newer
        // runtimes get both sizes so the platform can pick one.
        List<Image> icons = Arrays.asList(loadIcon("paintDrop.png").getImage(), loadIcon("paintDrop32.png").getImage());
        setIconImage(icons.get(0));
        if (!JAVA5) {
            setIconImages(icons);
        }
        
        // The content pane must be set before the three add calls, because JFrame.add goes to the
        // current content pane; its BorderLayout keeps the docking area in CENTER while the tool
        // bars and status bar take NORTH, WEST and SOUTH.
        setJMenuBar(createMenuBar());
        setContentPane(createContentPane());
        add(createToolBar(), BorderLayout.NORTH);
        add(createPaintToolBar(), BorderLayout.WEST);
        add(createStatusBar(), BorderLayout.SOUTH);
        
        LogoRenderer renderer = new LogoRenderer();
        
        // The root pane client property hands the logo renderer to the look and feel, which calls
        // getRendererComponent with the window's active state.
        getRootPane().putClientProperty("Synthetica.logoRenderer", renderer);
        getRootPane().putClientProperty("Synthetica.logoRenderer.respectButtons", Boolean.TRUE);
        
        showFrame();
        
        // Started only after the frame is visible; the thread is a daemon, so it never keeps the
        // JVM alive once the frame exits.
        new MessageProvider(this).start();
        
        
        // The explorer view, docked WEST in createContentPane, is minimized to the left edge once
        // the frame is shown, and floating is enabled for all views.
        DockingManager.setMinimized(DockingManager.getDockable(ViewFactory.EXPLORER_VIEW), true, SwingConstants.LEFT);
        DockingManager.setFloatingEnabled(true);
    }
    
    
    public static SyntheticaPaintMockup getInstance() {
        return instance;
    }
    
    
    private void showFrame() {
        setTitle(getClass().getSimpleName());
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // The size is set before setLocationRelativeTo(null), because centering on the screen uses
        // the frame's current size.
        setSize(1040, 800);
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    /** Create the frame menu bar. */
    private JMenuBar createMenuBar() {
        return new AppMenuBar();
    }
    
    /** Create the main content pane. */
    private JPanel createContentPane() {
        // Clearing the cache makes the getters below create fresh views for this frame instead of
        // returning ones from an earlier build.
        ViewFactory.reset();
        JYDockingView mainView = ViewFactory.getMainView();
        JYDockingView explorerView = ViewFactory.getExplorerView();
        JYDockingView colorToolsView = ViewFactory.getColorToolsView();
        JYDockingView layerView = ViewFactory.getLayerView();
        
        JYDockingPort port = new JYDockingPort();

        // The main view must be in the port first, because the other three views are docked
        // relative to it, each with the given split proportion.
        port.dock(mainView);
        mainView.dock(layerView, "SOUTH", 0.76f);
        mainView.dock(colorToolsView, "EAST", 0.72f);
        
        mainView.dock(explorerView, "WEST", 0.5f);
        // The tabbed pane becomes component 0 of the main view's content pane, which is exactly
        // where getTabbedPane looks for it.
        mainView.getContentPane().add(createPaintTabbedPane(mainView));
        mainView.getTitlebar().setVisible(false);
        mainView.setPaintContentPaneBackground(false);
        
        explorerView.getContentPane().add(createImageExplorer());
        colorToolsView.getContentPane().add(createColorPanel());
        layerView.getContentPane().add(createLayerPreviewPanel());
        
        // This can only run after the layer preview panel and the tabbed pane have been added
        // above, since it looks both of them up.
        updateLayerPreviewPanel();
        
        JPanel pView = new JPanel(new BorderLayout(0, 0));
        pView.setBorder(new EmptyBorder(5, 5, 5, 5));
        pView.add(port, BorderLayout.CENTER);
        
        JPanel p = new JPanel(new BorderLayout(0, 0));
        p.add(pView, BorderLayout.CENTER);

        return p;
    }
    
    /** Create main tool bar. */
    private JComponent createToolBar() {
        JPanel p = new JPanel(new BorderLayout());
        p.setOpaque(false);
        p.add(new AppToolBar(), BorderLayout.NORTH);
        p.add(new SubToolBar(), BorderLayout.SOUTH);
        
        return p;
    }
    
    /** Create the paint tool bar. */
    private JToolBar createPaintToolBar() {
        return new PaintToolBar();
    }
    
    /** Create frame status bar. */
    private JXStatusBar createStatusBar() {
        MessageStatusBar statusBar = new MessageStatusBar();
        // The status bar is stored under this root pane client property so that MessageProvider
        // can read it back on every pass.
        getRootPane().putClientProperty("Synthetica.statusBar", statusBar);
        return statusBar;
    }
    
    private JComponent createLayerPreviewPanel() {
        FlowLayout fl = new FlowLayout(FlowLayout.LEADING);
        fl.setVgap(2);
        JPanel p = new JPanel(fl);
        // updateLayerPreviewPanel finds the panel by this name inside the layer view, even though
        // the panel is wrapped in a scroll pane.
        p.setName("LayerPreviewPanel");
        
        return new JScrollPane(p);
    }
    
    private JComponent createImageExplorer() {
        return new ImageExplorer();
    }
    
    private JComponent createColorPanel() {
        return new ColorFilterPanel();
    }
    
    private JYTabbedPane createPaintTabbedPane(JYDockingView view) {
        final JYTabbedPane tabbedPane = new JYTabbedPane();
        tabbedPane.setName("PaintTabbedPane");
        
        PaintPanel paintPanel = new PaintPanel();
        try {
            // An IOException while reading the bundled image becomes a RuntimeException, which
            // aborts the frame's construction.
            PaintObject po = new ImagePaintObject(ImageIO.read(getClass().getResource("/resources/abstract.png")));
            po.setPosition(12, 12);
            paintPanel.add(new PaintLayer(po));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        tabbedPane.add("abstract.png", paintPanel);
        // After these two calls the pane has three tabs; "Highlighted Tab" is at index 2, the tab
        // the client properties below tint red at alpha 0.2.
        addTab(tabbedPane, "Second Tab");
        addTab(tabbedPane, "Highlighted Tab");
        
        tabbedPane.setLeadingTabAreaComponent(createAddTabButton());
        tabbedPane.setTrailingTabAreaComponent(new DockingButtonFactory().createMaximizeButton(new DefaultMaximizeAction(view)));
        tabbedPane.putClientProperty("Synthetica.tabbedPane.tab.2.background", Color.RED);
        tabbedPane.putClientProperty("Synthetica.tabbedPane.tab.2.background.alpha", 0.2f);

        // Every change of the selected tab rebuilds the layer previews for the newly selected
        // PaintPanel.
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                updateLayerPreviewPanel();
            }
        });

        return tabbedPane;
    }
    
    private JButton createAddTabButton() {
        JButton b = new JButton(loadIcon("plus.png"));
        b.setFocusable(false);
        b.setBorder(new EmptyBorder(0, 0, 0, 0));
        b.setContentAreaFilled(false);
        b.setToolTipText("Add Tab");
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JTabbedPane tabbedPane = getTabbedPane();
                addTab(tabbedPane, "New Image");
                // The new tab is the last one, so with three tabs it sits at index 4 - 1 = 3;
                // selecting it also fires the change listener, which refreshes the layer previews.
                tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
            }
        });
        return b;
    }

    private void addTab(JTabbedPane tabbedPane, String title) {
        tabbedPane.add(title, new PaintPanel());
    }
    
    /** Loads an icon from the classpath. */
    private ImageIcon loadIcon(String icon) {
        return new ImageIcon(getClass().getResource(iconPath + icon));
    }
    
    /**
     * Reaches the tabbed pane through the MAIN_VIEW dockable's content pane at index 0, so it is
     * only valid after createContentPane has run.
     */
    public static JTabbedPane getTabbedPane() {
        return (JTabbedPane)((JYDockingView)DockingManager.getDockable(ViewFactory.MAIN_VIEW)).getContentPane().getComponent(0);
    }
    
    /**
     * Rebuilds the previews from scratch: the panel is emptied, then each child of the selected
     * PaintPanel is cast to PaintLayer, so every component of a PaintPanel must be a PaintLayer.
     * If no tab is selected the panel stays empty, and revalidate and repaint are needed so the
     * removed and added previews are laid out and drawn.
     */
    public static void updateLayerPreviewPanel() {
        JPanel previewPanel = (JPanel)SyntheticaLookAndFeel.findComponent("LayerPreviewPanel", (JYDockingView)DockingManager.getDockable(ViewFactory.LAYER_VIEW));
        previewPanel.removeAll();
        PaintPanel paintPanel = (PaintPanel)getTabbedPane().getSelectedComponent();
        if(paintPanel != null) {
            for(Component c : paintPanel.getComponents()) {
                PaintLayer pl = (PaintLayer)c;
                PaintObject po = pl.getPaintObject();
                previewPanel.add(new LayerPreview(po));
            }
        }
        previewPanel.revalidate();
        previewPanel.repaint();
    }
            
    
    //Inner classes------------------------------------------------------
    
    /**
     * This class allows to change the logo image and handle this application
     * specific rendering type.
     *  
     */
    @SuppressWarnings("serial")
    private class LogoRenderer extends JLabel implements SyntheticaLogoRenderer {
        
        /**
         * Two logos are loaded once in the constructor, and getRendererComponent chooses between
         * them by window focus.
         */
        private Icon icon;
        private Icon iconInactive;
        
        
        public LogoRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            icon = new ImageIcon(getClass().getResource("/resources/logo.png"));
            iconInactive = new ImageIcon(getClass().getResource("/resources/logo_inactive.png"));
        }
        
        /**
         * Returns a specific logo component dependent to the state of the given
         * root pane.
         */
        public JComponent getRendererComponent(JRootPane root, boolean windowIsActive) {
            // The same label is returned on every call and only its icon is switched, so no
            // component is created per paint.
            setIcon(windowIsActive ? icon : iconInactive);
            return this;
        }
        
    }
    
    /**
     * This class provides messages to the status bar (main message area).
     * A randomly chosen message is shown after a random delay of 5 to 24
     * seconds.
     *  
     */
    private static class MessageProvider extends Thread {
        
        private SyntheticaPaintMockup app;
        
        /**
         * Each row holds a MessageType followed by its text; run casts index 0 and index 1 in that
         * order.
         */
        private Object[][] messages =
        { { MessageType.INFO, "Synthetica Paint Application Mockup..." },
          { MessageType.WARNING, "A sample Warning message!" },
          { MessageType.ERROR, "A sample Error message!" },
          { MessageType.INFO, "A dummy message to display some information." },
          { MessageType.WARNING, "Please respect the EDT threading rule!" },
          { MessageType.ERROR, "Save failed - file is write protected (dummy message)!" },
          { MessageType.INFO, "This is a Synthetica BlackEye Demo Application." },
          { MessageType.INFO, "SyntheticaAddons - Swing widgets for business." },
          { MessageType.WARNING, "Don't forget to take a look at the DemoCenter!" },
          { MessageType.INFO, "The source code of this Demo is available for licensees." },
          { MessageType.INFO, "Just another info message." },
          { MessageType.ERROR, "NOTE: Random dummy messages will be displayed!" } };
        
        
        public MessageProvider(SyntheticaPaintMockup app) {
            this.app = app;
            // As a daemon thread it ends with the JVM and needs no explicit stop when the frame
            // closes.
            setDaemon(true);
        }
        
        @Override
        public void run() {
            
            while (!isInterrupted()) {
                // nextInt(20) yields 0 to 19, so the pause lasts 5 to 24 seconds; a draw of 19,
                // for example, gives 24 seconds.
                int seconds = 5 + (new Random()).nextInt(20);
                try {
                    sleep(seconds * 1000);
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the interrupt flag; setting it again
                    // makes the while test end the loop once this pass has posted its message.
                    interrupt();
                }
                // The status bar is updated through the event queue, not from this background thread.
                final MessageStatusBar statusBar = (MessageStatusBar)app.getRootPane().getClientProperty(
                        "Synthetica.statusBar");
                // The index is drawn once and stored in a final variable so the runnable captures
                // the same row for both its type and its text.
                final int i = (new Random()).nextInt(messages.length);
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        statusBar.setMessage((MessageType)messages[i][0], (String)messages[i][1]);
                    }
                });
            }
        }
        
    }
    
}
