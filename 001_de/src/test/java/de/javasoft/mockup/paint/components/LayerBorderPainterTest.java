package de.javasoft.mockup.paint.components;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import org.junit.Test;

import de.javasoft.plaf.synthetica.painter.ImagePainter;

/** The layer preview draws its border image around the preview the way LayerPreview.paintComponent does. */
public class LayerBorderPainterTest {
	private static final int TL = 0xffff0000, TR = 0xff00ff00, BL = 0xff0000ff, BR = 0xffffff00, EDGE = 0xff808080;

	@Test
	public void borderImageCornersLandInTheTargetCornersAndTheCenterStaysUntouched() {
		// 30x30 border image: 10 px corners in four colours, grey edges, white center
		BufferedImage border = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
		Graphics2D b = border.createGraphics();
		b.setColor(Color.WHITE);
		b.fillRect(0, 0, 30, 30);
		b.setColor(new Color(EDGE));
		b.fillRect(0, 0, 30, 10);
		b.fillRect(0, 20, 30, 10);
		b.fillRect(0, 0, 10, 30);
		b.fillRect(20, 0, 10, 30);
		int[][] corners = { { 0, 0, TL }, { 20, 0, TR }, { 0, 20, BL }, { 20, 20, BR } };
		for (int[] c : corners) {
			b.setColor(new Color(c[2], true));
			b.fillRect(c[0], c[1], 10, 10);
		}
		b.dispose();

		BufferedImage target = new BufferedImage(160, 90, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = target.createGraphics();
		Insets insets = new Insets(10, 10, 10, 10);
		new ImagePainter(border, g, 0, 0, 160, 90, insets, insets).drawBorder();
		g.dispose();

		assertEquals(TL, target.getRGB(0, 0));
		assertEquals(TL, target.getRGB(9, 9));
		assertEquals(TR, target.getRGB(150, 0));
		assertEquals(TR, target.getRGB(159, 9));
		assertEquals(BL, target.getRGB(0, 89));
		assertEquals(BR, target.getRGB(159, 89));
		assertEquals(BR, target.getRGB(150, 80));
		// edges stretched between the corners
		assertEquals(EDGE, target.getRGB(80, 5));
		assertEquals(EDGE, target.getRGB(5, 45));
		assertEquals(EDGE, target.getRGB(154, 45));
		assertEquals(EDGE, target.getRGB(80, 85));
		// the preview inside the border is not painted over
		assertEquals(0, target.getRGB(80, 45));
		assertEquals(0, target.getRGB(10, 10));
	}
}
