/*
 * A file chooser limited to PNG, GIF and JPEG files and to directories, whose file-list popup menu
 * is rebuilt to open the selected image in the active paint panel. When the popup is added to the
 * file panel while a file is selected, it gains a thumbnail preview, and its first item is
 * replaced by "Open Image", which adds the image as a new selected layer. The file panel and the
 * south panel are looked up by their Synthetica component names, and the south panel is removed.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.mockup.paint.ImagePaintObject;
import de.javasoft.mockup.paint.PaintObject;
import de.javasoft.mockup.paint.SyntheticaPaintMockup;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileFilter;

/**
 * Improved JFileChooser.
 */
public class ImageExplorer extends JFileChooser {

    /**
     * Creates a new instance.
     */
    public ImageExplorer() {
        init();
    }

    private void init() {
        // apply extension filter
        FileFilter filter = new ExtensionFileFilter(new String[]{".png", ".gif", ".jpg", ".jpeg"});
        setFileFilter(filter);

        //add support for opening an image
        JComponent filePanel = (JComponent) SyntheticaLookAndFeel.findComponent("JFileChooser.FilePanel", this);
        // Without that panel the method returns here, so the south panel also stays in place.
        if (filePanel == null) return;
        filePanel.addContainerListener(new ContainerListener() {

            @Override
            public void componentAdded(ContainerEvent evt) {
                // reject if no file is selected
                if (getSelectedFile() == null) return;
                // Any child added to the file panel is assumed to be its popup menu; a component
                // of another type would fail this cast.
                JPopupMenu popup = (JPopupMenu) evt.getChild();
                popup.addSeparator();
                // The preview is built now, from the file selected at this moment.
                popup.add(new PreviewPanel());
                // remove first menu item
                popup.remove(0);
                Action openAction = new AbstractAction("Open Image") {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        JYDockingView view = (JYDockingView) DockingManager.getDockable("MAIN_VIEW");
                        JTabbedPane tabPane = (JTabbedPane) view.getContentPane().getComponent(0);
                        if (tabPane.getSelectedComponent() instanceof PaintPanel) {
                            try {
                                // A 20 px margin from the panel's left and top edges, which is
                                // also reserved on the right and bottom when fitting the image.
                                int x = 20, y = 20;
                                PaintPanel paintPanel = (PaintPanel) tabPane.getSelectedComponent();
                                BufferedImage image = ImageIO.read(getSelectedFile());
                                // A file that the reader cannot decode opens nothing.
                                if (image == null) return;
                                PaintObject po = null;
                                // An image that fits the panel minus 20 px on each side is added
                                // unscaled. A larger one is scaled to fit that space.
                                if (image.getWidth() <= paintPanel.getWidth() - x * 2 && image.getHeight() <= paintPanel.getHeight() - y * 2) {
                                    po = new ImagePaintObject(image);
                                    po.setPosition(x, y);
                                } else {
                                    int maxWidth = paintPanel.getWidth() - x * 2;
                                    int maxHeight = paintPanel.getHeight() - y * 2;
                                    // Example: a 1200 x 600 image in a 600 x 400 panel has 560 x
                                    // 360 of space and becomes 560 x 280.
                                    Dimension maxSize = getMaxSize(image.getWidth(), image.getHeight(), maxWidth, maxHeight);
                                    po = new ImagePaintObject(image, maxSize.width, maxSize.height);
                                    po.setBounds(new Rectangle(x, y, maxSize.width, maxSize.height));
                                }
                                PaintLayer layer = new PaintLayer(po);
                                paintPanel.add(layer);
                                layer.setSelected(true);
                                SyntheticaPaintMockup.updateLayerPreviewPanel();
                            } catch (IOException e) {
                                // Read errors surface as an unchecked exception on the event
                                // thread, and no layer is added.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                };
                // Inserted at index 0, the new item takes the place of the one removed above.
                popup.add(new JMenuItem(openAction), 0);
            }

            @Override
            public void componentRemoved(ContainerEvent evt) {
            }
        });

        // remove the south panel
        JComponent southPanel = (JComponent) SyntheticaLookAndFeel.findComponent("JFileChooser.SouthPanel", this);
        remove(southPanel);
    }

    /**
     * Returns the largest size with the source's aspect ratio that fits maxWidth x maxHeight,
     * filling one side exactly. Example: 50 x 100 into 200 x 200 gives ratio 0.5, w = 100 and h =
     * 400; w fits, so the result is 100 x 200. Smaller images are thus enlarged.
     */
    private Dimension getMaxSize(int width, int height, int maxWidth, int maxHeight) {
        float ratio = width / (float) height;
        int w = (int) (maxHeight * ratio);
        int h = (int) (maxWidth / ratio);
        // If the full-height width overflows, the width is pinned instead and the height follows
        // from the ratio.
        return w > maxWidth ? new Dimension(maxWidth, h) : new Dimension(w, maxHeight);
    }

    //------------------------------------------------ Inner Classes

    private class ExtensionFileFilter extends FileFilter {

        private List<String> extensions;

        public ExtensionFileFilter(String[] extensions) {
            this.extensions = Arrays.asList(extensions);
        }

        @Override
        public boolean accept(File file) {
            // Directories always pass so the user can browse into them.
            if (file.isDirectory()) return true;
            String path = file.getAbsolutePath().toLowerCase();

            for (String extension : extensions) {
                if (path.endsWith(extension)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String getDescription() {
            return null;
        }
    }

    private class PreviewPanel extends JPanel {
        private BufferedImage image;

        public PreviewPanel() {
            // Reads the enclosing chooser's current selection.
            File f = getSelectedFile();
            if (f != null) {
                try {
                    BufferedImage bi = ImageIO.read(f);
                    // A file that the reader cannot decode gets an empty preview.
                    if (bi == null) return;
                    Dimension maxSize = getMaxSize(bi.getWidth(), bi.getHeight(), 200, 200);
                    // Thumbnails are fitted into 200 x 200 with bilinear scaling.
                    image = ImagePaintObject.getScaledInstance(bi, maxSize.width, maxSize.height, RenderingHints.VALUE_INTERPOLATION_BILINEAR, false);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public Dimension getPreferredSize() {
            // With no image the panel asks for zero size and takes no room in the menu.
            return image == null ? new Dimension() : new Dimension(image.getWidth(), image.getHeight());
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Stretches the thumbnail to whatever size the popup layout gives the panel.
            g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
        }
    }
}
