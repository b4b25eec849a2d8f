package de.javasoft.mockup.paint.filter;

/** Shifts the hue by a factor of -1..1, 0 leaves the image as it is. */
public class HSBAdjustFilter extends com.jhlabs.image.HSBAdjustFilter implements AbstractBufferedImageOp {
}
