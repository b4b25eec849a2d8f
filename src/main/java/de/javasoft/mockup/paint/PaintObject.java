package de.javasoft.mockup.paint;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base class for objects which can be painted on a layer.
 *
 */

public abstract class PaintObject {
    
    /**
     * Bounds are replaced by setBounds and handed out by getBounds without copying, so a caller
     * holding that Rectangle shares this object's position and size.
     */
    private Rectangle bounds = new Rectangle();
    
    public abstract void paint(Graphics g, int x, int y, int width, int height, boolean color);
    
    /** Sets the initial position of this object as x and y values. */
    public void setPosition(int x, int y) {
        bounds.x = x;
        bounds.y = y;
    }
    
    /** Sets the initial position of this object by p. */
    public void setPosition(Point p) {
        bounds.x = p.x;
        bounds.y = p.y;
    }
    
    /** Return the initial position of this object. */
    public Point getPosition() {
        // A new Point is returned each time, so changing it does not move this object.
        return new Point(bounds.x, bounds.y);
    }
    
    public void setSize(Dimension d) {
        bounds.width = d.width;
        bounds.height = d.height;
    }
    
    public Dimension getSize() {
        return new Dimension(bounds.width, bounds.height);
    }
    
    /**
     * Stores r itself, so later changes to r move or resize this object.
     */
    public void setBounds(Rectangle r) {
        this.bounds = r;
    }
    public Rectangle getBounds() {
        return bounds;
    }
    
}
