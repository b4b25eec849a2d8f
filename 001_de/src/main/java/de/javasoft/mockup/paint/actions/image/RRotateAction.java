package de.javasoft.mockup.paint.actions.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class RRotateAction extends ImageEditAction {

    @Override
    public BufferedImage createImage(int w, int h, BufferedImage img) {
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        // Like LRotateAction but +90 degrees, which is clockwise on screen because the y axis
        // points down.
        g.rotate(Math.toRadians(90), w / 2, h / 2);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return bi;
    }
}
