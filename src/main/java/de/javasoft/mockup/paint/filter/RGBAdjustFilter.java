package de.javasoft.mockup.paint.filter;

/** Adjusts the red, green and blue channels by factors of -1..1, 0 leaves a channel as it is. */
public class RGBAdjustFilter extends com.jhlabs.image.RGBAdjustFilter implements AbstractBufferedImageOp {
}
