package de.javasoft.mockup.paint.actions.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Mirrors the layer image top to bottom into a new ARGB image of the same size.
 */
public class VFlipAction extends ImageEditAction {

    @Override
    public BufferedImage createImage(int w, int h, BufferedImage img) {
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        // The destination corners are swapped on the y axis, which mirrors the image top to bottom.
        g.drawImage(img, 0, h, w, 0, 0, 0, w, h, null);
        g.dispose();
        return bi;
    }
}
