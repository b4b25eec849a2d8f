package de.javasoft.mockup.paint.filter;

import java.awt.image.BufferedImage;

/** Contrast and brightness factors, 1 leaves the image as it is. */
public class ContrastFilter extends AbstractBufferedImageOp {

    private final com.jhlabs.image.ContrastFilter filter = new com.jhlabs.image.ContrastFilter();

    public void setContrast(float contrast) {
        filter.setContrast(contrast);
    }

    public void setBrightness(float brightness) {
        filter.setBrightness(brightness);
    }

    @Override
    public BufferedImage filter(BufferedImage src, BufferedImage dst) {
        return filter.filter(src, dst);
    }
}
