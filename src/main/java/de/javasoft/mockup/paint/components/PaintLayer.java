/*
 * Wraps one paint object in a component that the user can select, drag and resize on a PaintPanel.
 * The layer's bounds are the object's bounds grown by the ResizeBorder insets. updateLayerBounds
 * copies the object's bounds to the layer, and dragging copies the layer's bounds back to the
 * object. The parent panel holds the single selected layer, and setSelected keeps it in step.
 * Handles are drawn only in paintChildren, which raises a client property flag that the border
 * checks.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.mockup.paint.PaintObject;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * Layer that can be selected, moved and resized added to the layered panel.
 */
public class PaintLayer extends JComponent {

	private JPanel contentPane;

	private PaintObject paintObject;
	
	private boolean selected;

	public PaintLayer(PaintObject po) {
		// One listener instance handles both press and motion events, so the anchor point and
		// cursor set on press are still there during the drag.
		addMouseListener(resizeListener);
		addMouseMotionListener(resizeListener);
		this.setBorder(new ResizeBorder());

		paintObject = po;

		this.setLayout(new BorderLayout());

		// The inner panel fills the centre of the BorderLayout, which is the area inside the
		// border insets, and paints the object across all of it.
		contentPane = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				paintObject.paint(g, 0, 0, getWidth(), getHeight(), false);
			}
		};

		contentPane.setOpaque(false);
		add(contentPane);

		// This must come after setBorder because the conversion reads the insets from the border.
		updateLayerBounds();
	}

	public void updateLayerBounds() {
		this.setBounds(convertPaintObjectBoundsToLayerBounds(paintObject
				.getBounds()));
	}

	public PaintObject getPaintObject() {
		return paintObject;
	}

	// ******************************************************
	// * Paint methods
	// ******************************************************

	@Override
	protected void paintChildren(Graphics g) {
		super.paintChildren(g);
		// The border draws only while this property is set, so handles appear above the children
		// and not in the normal border pass. Clearing the property afterwards keeps that earlier
		// pass blank.
		putClientProperty("paintOnTop", true);
		getBorder().paintBorder(this, g, 0, 0, this.getWidth(), this.getHeight());
		this.putClientProperty("paintOnTop", null);
	}

	// ******************************************************
	// * Helper methods
	// ******************************************************

	private Rectangle convertPaintObjectBoundsToLayerBounds(Rectangle rect) {
		// With the 4-pixel ResizeBorder insets, an object at (10,10,100,50) gives a layer at
		// (6,6,108,58).
		Insets insets = this.getInsets();
		Rectangle r = new Rectangle(rect);
		r.x -= insets.left;
		r.y -= insets.top;
		r.width += insets.left + insets.right;
		r.height += insets.top + insets.bottom;
		return r;
	}

	/**
	 * This is the inverse of the previous conversion, so the layer (6,6,108,58) maps back to
	 * (10,10,100,50).
	 */
	private Rectangle convertLayerBoundsToPaintObjectBounds(Rectangle rect) {
		Insets insets = this.getInsets();
		Rectangle r = new Rectangle(rect);
		r.x += insets.left;
		r.y += insets.top;
		r.width -= insets.left + insets.right;
		r.height -= insets.top + insets.bottom;
		return r;
	}

	/**
	 * The parent must be a PaintPanel. Selecting moves this layer to the front and deselects the
	 * previous layer, which clears the panel's selection before this layer registers itself.
	 * Deselecting always clears the panel's selection. Selecting a layer that is already selected
	 * only repaints it.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		PaintPanel parent = (PaintPanel)getParent();
		PaintLayer selectedLayer = parent.getSelectedLayer();
		if(selected && selectedLayer!=this) {
			parent.setComponentZOrder(this,0);
			if(selectedLayer != null)
				selectedLayer.setSelected(false);
			parent.setSelectedLayer(this);
		} else if(!selected){
			parent.setSelectedLayer(null);
		}
		revalidate();
		repaint();
	}

	public boolean isSelected() {
		return selected;
	}
	
	// ******************************************************
	// * Resize listener
	// ******************************************************

	MouseInputListener resizeListener = new MouseInputAdapter() {

		// The cursor type chosen at press time decides what every drag event of the gesture does.
		private int cursor = -1;

		// The anchor in the layer's own coordinates; it is null between a release and the next
		// press.
		private Point startPos = null;

		@Override
		public void mousePressed(MouseEvent evt) {
			setSelected(true);
			startPos = evt.getPoint();
			ResizeBorder border = (ResizeBorder)getBorder();
			cursor = border.getResizeCursor(evt);
		}

		@Override
		public void mouseReleased(MouseEvent evt) {
			startPos = null;
		}

		@Override
		public void mouseMoved(MouseEvent evt) {
			// Resize cursors are shown only on the selected layer.
			if(!selected) return;
			ResizeBorder border = (ResizeBorder)getBorder();
			setCursor(Cursor.getPredefinedCursor(border.getResizeCursor(evt)));
		}

		@Override
		public void mouseExited(MouseEvent evt) {
			setCursor(Cursor.getDefaultCursor());
		}

		@Override
		public void mouseDragged(MouseEvent evt) {
			if(!selected) return;
			if(startPos != null) {
				int dx = evt.getX() - startPos.x;
				int dy = evt.getY() - startPos.y;
				int x = getX();
				int y = getY();
				int w = getWidth();
				int h = getHeight();
				// Where the edge being dragged leaves the layer origin fixed (south, east), the
				// mouse moves in local coordinates, so the anchor on that axis is reset to keep
				// deltas incremental. Where the origin moves with the mouse (north, west, move),
				// the anchor is kept. For example, dragging the east edge 5 pixels right widens
				// the layer by 5 and re-anchors at the new point.
				switch(cursor) {
				case Cursor.SW_RESIZE_CURSOR:
					setBounds(x + dx, y, w - dx, h + dy);
					startPos = new Point(startPos.x, evt.getY());
					break;
				case Cursor.SE_RESIZE_CURSOR:
					setBounds(x, y, w + dx, h + dy);
					startPos = evt.getPoint();
					break;
				case Cursor.NW_RESIZE_CURSOR:
					setBounds(x + dx, y + dy, w - dx, h - dy);
					break;
				case Cursor.NE_RESIZE_CURSOR:
					setBounds(x, y + dy, w + dx, h - dy);
					startPos = new Point(evt.getX(), startPos.y);
					break;
				case Cursor.N_RESIZE_CURSOR:
					setBounds(x, y + dy, w, h - dy);
					break;
				case Cursor.S_RESIZE_CURSOR:
					setBounds(x, y, w, h + dy);
					startPos = evt.getPoint();
					break;
				case Cursor.W_RESIZE_CURSOR:
					setBounds(x + dx, y, w - dx, h);
					break;
				case Cursor.E_RESIZE_CURSOR:
					setBounds(x, y, w + dx, h);
					startPos = evt.getPoint();
					break;
				case Cursor.MOVE_CURSOR:
					Rectangle bounds = getBounds();
					bounds.translate(dx, dy);
					setBounds(bounds);
					break;
				}
				// The object's bounds are written back with the insets removed, so the painted
				// object follows the layer.
				paintObject.setBounds(convertLayerBoundsToPaintObjectBounds(getBounds()));
				revalidate();
				repaint();
				setCursor(Cursor.getPredefinedCursor(cursor));
			}
		}
	};

}
