// Stand-in for the maker's image painter (de.javasoft.plaf.synthetica.painter.ImagePainter): draws an image
// as a nine-slice border; only the constructors and the method the project calls.
package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImagePainter {
	/** Fill modes for the edges: stretch the source edge, or repeat it at its own size. */
	private static final int STRETCHED = 0, TILED = 1;

	private final Image image;
	private final Graphics g;
	private final int x, y, w, h, hMode, vMode;
	private final Insets sInsets, dInsets;

	public ImagePainter(Image image, Graphics g, int x, int y, int w, int h, Insets sInsets, Insets dInsets) {
		this(image, g, x, y, w, h, sInsets, dInsets, STRETCHED, STRETCHED);
	}

	/** Loads the image from a class path resource; hMode/vMode fill the top/bottom and left/right edges. */
	public ImagePainter(Graphics g, int x, int y, int w, int h, String imagePath, Insets sInsets, Insets dInsets,
			int hMode, int vMode) {
		this(load(imagePath), g, x, y, w, h, sInsets, dInsets, hMode, vMode);
	}

	private ImagePainter(Image image, Graphics g, int x, int y, int w, int h, Insets sInsets, Insets dInsets,
			int hMode, int vMode) {
		this.image = image;
		this.g = g;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.sInsets = sInsets;
		this.dInsets = dInsets;
		this.hMode = hMode;
		this.vMode = vMode;
	}

	private static Image load(String path) {
		URL url = ImagePainter.class.getResource(path);
		if (url == null)
			throw new IllegalArgumentException("image not found: " + path);
		// the toolkit caches images by URL; ImageIcon waits until it is loaded
		return new ImageIcon(url).getImage();
	}

	/** Draws the four corners and four edges of the image (not its center) into the target rectangle. */
	public void drawBorder() {
		int iw = image.getWidth(null), ih = image.getHeight(null);
		Insets s = sInsets, d = dInsets;
		int sx[] = { 0, s.left, iw - s.right, iw }, sy[] = { 0, s.top, ih - s.bottom, ih };
		int dx[] = { x, x + d.left, x + w - d.right, x + w }, dy[] = { y, y + d.top, y + h - d.bottom, y + h };
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++) {
				if (row == 1 && col == 1)
					continue;
				// top/bottom edges run horizontally, left/right edges vertically
				boolean tileH = col == 1 && hMode == TILED, tileV = row == 1 && vMode == TILED;
				draw(dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1], sy[row + 1], tileH, tileV);
			}
	}

	private void draw(int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, boolean tileH,
			boolean tileV) {
		if (dx2 <= dx1 || dy2 <= dy1 || sx2 <= sx1 || sy2 <= sy1)
			return;
		if (!tileH && !tileV) {
			g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
			return;
		}
		// repeat the source piece at its own size (along the edge) and clip the last copy
		Graphics c = g.create();
		c.clipRect(dx1, dy1, dx2 - dx1, dy2 - dy1);
		int step = tileH ? sx2 - sx1 : sy2 - sy1;
		for (int p = tileH ? dx1 : dy1; p < (tileH ? dx2 : dy2); p += step) {
			if (tileH)
				c.drawImage(image, p, dy1, p + step, dy2, sx1, sy1, sx2, sy2, null);
			else
				c.drawImage(image, dx1, p, dx2, p + step, sx1, sy1, sx2, sy2, null);
		}
		c.dispose();
	}
}
