package de.javasoft.mockup.paint.actions.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class RRotateAction extends ImageEditAction {

    @Override
    public BufferedImage createImage(int w, int h, BufferedImage img) {
        BufferedImage bi = new BufferedImage(h, w, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        // Like LRotateAction but +90 degrees, which is clockwise on screen because the y axis
        // points down. The pivot (h/2, h/2) sends (x, y) to (h - y, x).
        g.rotate(Math.toRadians(90), h / 2.0, h / 2.0);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return bi;
    }
}
