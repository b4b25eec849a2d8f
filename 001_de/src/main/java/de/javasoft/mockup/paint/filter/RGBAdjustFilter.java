package de.javasoft.mockup.paint.filter;

import java.awt.image.BufferedImage;

/** Adjusts the red, green and blue channels by factors of -1..1, 0 leaves a channel as it is. */
public class RGBAdjustFilter extends AbstractBufferedImageOp {

    private final com.jhlabs.image.RGBAdjustFilter filter = new com.jhlabs.image.RGBAdjustFilter();

    public void setRFactor(float rFactor) {
        filter.setRFactor(rFactor);
    }

    public void setGFactor(float gFactor) {
        filter.setGFactor(gFactor);
    }

    public void setBFactor(float bFactor) {
        filter.setBFactor(bFactor);
    }

    @Override
    public BufferedImage filter(BufferedImage src, BufferedImage dst) {
        return filter.filter(src, dst);
    }
}
