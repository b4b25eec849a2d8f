/*
 * Draws a small thumbnail of a paint object inside a framing border image, and sizes itself to
 * keep the object's aspect ratio within a 160 by 90 box. The border image and its insets are
 * static, so every preview shares them.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.mockup.paint.PaintObject;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Preview for a layer.
 */
public class LayerPreview extends JComponent {

	private static Image layerBorder = new ImageIcon(
			LayerPreview.class.getResource("/resources/layerBorder.png"))
			.getImage();

	private static Insets borderInsets = new Insets(10, 10, 10, 10);

	private PaintObject po;

	public LayerPreview(PaintObject po) {
		this.po = po;
	}

	@Override
	public Dimension getPreferredSize() {
		// The preferred size comes from the object's current size, so it follows the object when
		// it is resized.
		return getMaxSize(po.getSize().width, po.getSize().height, 160, 90);
	}

	@Override
	protected void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		// The object is painted one pixel inside each edge, and the frame is drawn over it
		// afterwards.
		po.paint(g, 1, 1, w - 2, h - 2, true);
		new ImagePainter(layerBorder, g, 0, 0, w, h, borderInsets, borderInsets)
				.drawBorder();
	}

	// ******************************************************
	// * Helper methods
	// ******************************************************

	private Dimension getMaxSize(int width, int height, int maxWidth,
			int maxHeight) {
		// For example, a 400 by 100 object gives ratio 4, so w is 360; that exceeds 160, and the
		// result is 160 by 40.
		float ratio = (float) width / (float) height;
		int w = (int) (maxHeight * ratio);
		int h = (int) (maxWidth / ratio);

		return w > maxWidth ? new Dimension(maxWidth, h) : new Dimension(w,
				maxHeight);
	}

}
