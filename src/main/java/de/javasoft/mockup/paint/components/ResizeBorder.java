/*
 * Draws the frame and eight square handles around a selected PaintLayer, and maps mouse positions
 * to resize cursors. The insets are half a handle wide on each side, so handles centred on the
 * frame line stay inside the layer. Painting happens only when the layer is selected and its
 * paintOnTop property is set. getResizeCursor tests the handle rectangles in the layer's
 * coordinates and falls back to the move cursor.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.border.Border;

/**
 * Border with resize handles for paint layers.
 * 
 */
class ResizeBorder implements Border {
	
	private static class Resizer {
		
		public static enum ResizerPosition {
			TOP_LEFT, TOP_RIGHT, 
			BOTTOM_LEFT, BOTTOM_RIGHT,
			TOP, BOTTOM, LEFT, RIGHT;
			
			/**
			 * Each handle rectangle is size-square and flush with the layer edges, and TOP_LEFT
			 * keeps (0,0). A 100 by 60 layer puts BOTTOM at (46,51): 50 minus 4, and 60 minus 9.
			 */
			public Rectangle getBounds(Dimension layerSize) {
				Rectangle r = new Rectangle();
				r.width = size;
				r.height = size;
				switch(this) {
				case TOP_RIGHT:
					r.x = layerSize.width - size;
					break;
				case BOTTOM_LEFT:
					r.y = layerSize.height - size;
					break;
				case BOTTOM_RIGHT:
					r.x = layerSize.width - size;
					r.y = layerSize.height - size;
					break;
				case TOP:
					r.x = (layerSize.width/2) - size/2;
					break;
				case BOTTOM:
					r.x = (layerSize.width/2) - size/2;
					r.y = layerSize.height -size;
					break;
				case LEFT:
					r.y = (layerSize.height/2) - size/2;
					break;
				case RIGHT:
					r.x = layerSize.width - size;
					r.y = (layerSize.height/2) - size/2;
					break;
				}
				return r;
			}
			
			public int positionToCursor() {
				switch(this) {
				case TOP_LEFT:
					return Cursor.NW_RESIZE_CURSOR;
				case TOP_RIGHT:
					return Cursor.NE_RESIZE_CURSOR;
				case BOTTOM_LEFT:
					return Cursor.SW_RESIZE_CURSOR;
				case BOTTOM_RIGHT:
					return Cursor.SE_RESIZE_CURSOR;
				case TOP:
					return Cursor.N_RESIZE_CURSOR;
				case BOTTOM:
					return Cursor.S_RESIZE_CURSOR;
				case LEFT:
					return Cursor.W_RESIZE_CURSOR;
				case RIGHT:
					return Cursor.E_RESIZE_CURSOR;
				default:		
					return Cursor.DEFAULT_CURSOR;
				}
			}
		}
		
		/**
		 * With 9, the insets are 9/2 = 4 and each handle is drawn 9 pixels square.
		 */
		private static int size = 9;
		
		public static int getSize() {
			return size;
		}
		
	}

	@Override
	public Insets getBorderInsets(Component c) {
		int rSize = Resizer.getSize();
		return new Insets(rSize/2,rSize/2,rSize/2,rSize/2);
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The cast requires that this border is installed only on PaintLayer components.
		PaintLayer pl = ((PaintLayer)c);
		if(!pl.isSelected() || pl.getClientProperty("paintOnTop")==null) return;
		
		int rSize = Resizer.getSize();
		// The frame is moved half a handle inward and shrunk by a whole handle. With width 108, x
		// becomes 4 and w 99, so the right handles centre on 103 and span 99 to 107.
		x+=rSize/2;
		y+=rSize/2;
		
		int w = width - rSize;
		int h = height - rSize;
		
		Graphics2D g2 = (Graphics2D)g;
		// The insets are passed twice, presumably one for the image slices and one for the drawn
		// area, although only the painter's code can confirm that.
		Insets borderInsets = new Insets(8,8,4,4);
		new ImagePainter(g,x,y,w+1,h+1,"/resources/resizeBorder.png",borderInsets,borderInsets,1,1).drawBorder();
		paintResizer(g2,x,y);
		paintResizer(g2,x+w/2,y);
		paintResizer(g2,x+w,y);
		paintResizer(g2,x,y+h/2);
		
		paintResizer(g2,x,y+h);
		paintResizer(g2,x+w/2,y+h);
		paintResizer(g2,x+w,y+h/2);
		paintResizer(g2,x+w,y+h);
	}
	
	private void paintResizer(Graphics2D g2, int x, int y) {
		int rSize = Resizer.getSize();
		g2.setPaint(Color.BLACK);
		g2.fillRect(x - rSize/2, y - rSize/2, rSize, rSize);
		g2.setPaint(Color.WHITE);
		// The outline size is rSize - 1 because drawRect covers one pixel beyond its width, which
		// keeps the white outline within the black square.
		g2.drawRect(x - rSize/2, y - rSize/2, rSize - 1, rSize - 1);
	}
	
	public int getResizeCursor(MouseEvent evt) {
		Point p = evt.getPoint();
		Dimension lSize = evt.getComponent().getSize();
		// The first hit in enum order wins, so on a small layer where rectangles overlap, corners
		// take priority over edge midpoints.
		for(Resizer.ResizerPosition rp : Resizer.ResizerPosition.values()) {
			if(rp.getBounds(lSize).contains(p)) {
				return rp.positionToCursor();
			}
		}
		return Cursor.MOVE_CURSOR;
	}

}
