package de.javasoft.mockup.paint;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Paint object showing an image; its size is the size of its image.
 */
public class ImagePaintObject extends PaintObject {
    
    private BufferedImage image;
    
    public ImagePaintObject(BufferedImage image) {
        this.image = image;
        // The size is taken once here; setImage later does not change it.
        setSize(new Dimension(image.getWidth(), image.getHeight()));
    }
    
    /** Scales the image to width x height. */
    public ImagePaintObject(BufferedImage image, int width, int height) {
        // Scales before delegating, so the stored size is width x height.
        this(getScaledInstance(image, width, height, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true));
    }
    
    public BufferedImage getImage() {
        return image;
    }
    
    /**
     * Keeps the size set at construction, even if the new image has other dimensions.
     */
    public void setImage(BufferedImage image) {
        this.image = image;
    }
    
    /** Draws the image into the given rectangle; an image always shows its own colours. */
    @Override
    public void paint(Graphics g, int x, int y, int width, int height, boolean color) {
        g.drawImage(image, x, y, width, height, null);
    }
    
    /**
     * Returns img scaled to targetWidth x targetHeight with the given interpolation hint. With
     * higherQuality a shrinking image is halved step by step until it reaches the target, so that
     * every step samples all pixels; otherwise it is scaled in one step.
     */
    public static BufferedImage getScaledInstance(BufferedImage img, int targetWidth, int targetHeight, Object hint, boolean higherQuality) {
        // Opaque images become RGB; all others become ARGB so alpha survives the scaling.
        int type = img.getTransparency() == Transparency.OPAQUE ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        BufferedImage result = img;
        int w = img.getWidth();
        int h = img.getHeight();
        do {
            // Example: 1000 wide to 300 gives 500, then 300; without higherQuality it goes
            // straight to 300. Enlarging always goes straight to the target.
            w = higherQuality && w / 2 > targetWidth ? w / 2 : targetWidth;
            h = higherQuality && h / 2 > targetHeight ? h / 2 : targetHeight;
            // A target width or height of 0 or less makes this constructor throw.
            BufferedImage tmp = new BufferedImage(w, h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(result, 0, 0, w, h, null);
            g2.dispose();
            result = tmp;
        } while (w != targetWidth || h != targetHeight);
        return result;
    }
    
}
