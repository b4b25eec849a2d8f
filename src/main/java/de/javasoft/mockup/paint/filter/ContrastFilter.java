package de.javasoft.mockup.paint.filter;

/** Contrast and brightness factors, 1 leaves the image as it is. */
public class ContrastFilter extends com.jhlabs.image.ContrastFilter implements AbstractBufferedImageOp {
}
