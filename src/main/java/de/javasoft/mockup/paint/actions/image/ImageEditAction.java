package de.javasoft.mockup.paint.actions.image;

import de.javasoft.mockup.paint.ImagePaintObject;
import de.javasoft.mockup.paint.components.PaintLayer;
import de.javasoft.mockup.paint.components.PaintPanel;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

/**
 * Base class for edits that replace the selected layer's image with the one createImage builds
 * from it.
 */
public abstract class ImageEditAction extends AbstractAction {

    public void actionPerformed(ActionEvent evt) {
        // Expects the "MAIN_VIEW" dockable to hold a tab pane as its first child, with a
        // PaintPanel selected. Otherwise the casts throw.
        JYDockingView view = (JYDockingView) DockingManager.getDockable("MAIN_VIEW");
        JTabbedPane tabbedPane = (JTabbedPane) view.getContentPane().getComponent(0);
        PaintPanel paintPanel = (PaintPanel) tabbedPane.getSelectedComponent();
        PaintLayer pl = paintPanel.getSelectedLayer();
        // Nothing happens when no layer is selected or when the layer holds a non-image paint
        // object.
        if (pl != null && pl.getPaintObject() instanceof ImagePaintObject) {
            // Deselecting and selecting again hands the edited image to the colour filter panel
            // as the layer's original, so deselecting later keeps the edit.
            paintPanel.setSelectedLayer(null);
            ImagePaintObject ipo = (ImagePaintObject) pl.getPaintObject();
            BufferedImage img = ipo.getImage();
            int w = img.getWidth();
            int h = img.getHeight();
            ipo.setImage(createImage(w, h, img));
            // A turned image turns the object's frame with it, so it is not squeezed into the old one.
            if (ipo.getImage().getWidth() != w) {
                ipo.setSize(new Dimension(ipo.getSize().height, ipo.getSize().width));
                pl.updateLayerBounds();
                pl.revalidate();
            }
            paintPanel.setSelectedLayer(pl);
            pl.repaint();
        }
    }

    /**
     * w and h are the current image's width and height. The returned image replaces the current
     * one.
     */
    public abstract BufferedImage createImage(int w, int h, BufferedImage img);
}
