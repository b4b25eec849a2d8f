package de.javasoft.mockup.paint.filter;

import java.awt.image.BufferedImage;

/**
 * Base of the colour filters; each hands the pixel work on to its filter of com.jhlabs.image.
 */
public abstract class AbstractBufferedImageOp {

    /** Filters src into dst, or into a new image when dst is null, and returns the result. */
    public abstract BufferedImage filter(BufferedImage src, BufferedImage dst);
}
