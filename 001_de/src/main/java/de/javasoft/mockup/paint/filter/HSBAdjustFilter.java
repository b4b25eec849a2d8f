package de.javasoft.mockup.paint.filter;

import java.awt.image.BufferedImage;

/** Shifts the hue by a factor of -1..1, 0 leaves the image as it is. */
public class HSBAdjustFilter extends AbstractBufferedImageOp {

    private final com.jhlabs.image.HSBAdjustFilter filter = new com.jhlabs.image.HSBAdjustFilter();

    public void setHFactor(float hFactor) {
        filter.setHFactor(hFactor);
    }

    @Override
    public BufferedImage filter(BufferedImage src, BufferedImage dst) {
        return filter.filter(src, dst);
    }
}
