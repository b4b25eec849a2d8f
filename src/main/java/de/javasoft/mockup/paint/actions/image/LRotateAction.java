package de.javasoft.mockup.paint.actions.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class LRotateAction extends ImageEditAction {

    @Override
    public BufferedImage createImage(int w, int h, BufferedImage img) {
        BufferedImage bi = new BufferedImage(h, w, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        // Turns -90 degrees (counter-clockwise on screen) onto an h x w canvas. The pivot (w/2, w/2)
        // sends (x, y) to (y, w - x), e.g. a 101x50 image pivots at (50.5, 50.5).
        g.rotate(Math.toRadians(-90), w / 2.0, w / 2.0);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return bi;
    }
}
