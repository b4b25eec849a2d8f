package de.javasoft.mockup.paint.filter;

import java.awt.image.BufferedImage;

/**
 * The colour filters; each is its filter of com.jhlabs.image, whose setters take the factors.
 */
public interface AbstractBufferedImageOp {

    /** Filters src into dst, or into a new image when dst is null, and returns the result. */
    BufferedImage filter(BufferedImage src, BufferedImage dst);
}
