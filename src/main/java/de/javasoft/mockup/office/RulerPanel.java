/*
 * Wraps a scroll pane with a horizontal ruler, a vertical ruler and a corner button in a
 * two-by-two grid, and keeps the rulers in step with the content. Viewport changes store the view
 * position and repaint both rulers. Mouse moves over the view store the pointer position in
 * scroll-pane coordinates and repaint one-pixel strips at the old and new positions. Pressing the
 * corner button swaps in a glass pane that draws a dashed crosshair while dragging, and releasing
 * it sets both rulers' zero offset to the crosshair point within the content. The panel must sit
 * inside a JFrame.
 */
package de.javasoft.mockup.office;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RulerPanel extends JPanel implements ChangeListener, MouseMotionListener {

	private static final long serialVersionUID = -5370866408914734788L;
	private JScrollPane scrollPane;
	/**
	 * Last view position of the viewport; null until the viewport first fires a change.
	 */
	private Point viewPosition;
    private Ruler horizontalRuler;
    private Ruler verticalRuler;
    
    /**
     * Thickness in pixels passed to both rulers and used as the corner button's minimum size; drag
     * handling also subtracts it to reach viewport coordinates.
     */
    private int rulerSize = 15;
    /**
     * Pointer location relative to the scroll pane, null until the first move over the view.
     */
    private Point mousePosition;
	/**
	 * Crosshair location in glass-pane coordinates, set while the corner button is pressed.
	 */
	private Point crosshair;
	
	private String iconPath = "/resources/icons/"; 
	
    
    public RulerPanel(JScrollPane contentScrollPane){
        super(new GridBagLayout());
        scrollPane = contentScrollPane;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth=1;
        gbc.gridheight=1;
        gbc.gridx=0;
        gbc.gridy=0;
        JButton button = new JButton();
        button.setBorder(new EmptyBorder(0, 0, 0, 0));
        button.setFocusable(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setMinimumSize(new Dimension(rulerSize, rulerSize));
        button.setIcon(new ImageIcon(getClass().getResource(iconPath+"rulerCorner.png")));
        CrosshairHandler handler = new CrosshairHandler();
        button.addMouseMotionListener(handler);
        button.addMouseListener(handler);
        add(button, gbc);
        
        // The horizontal ruler shares the scroll pane's grid column and the vertical ruler shares
        // its row, so scroll-pane x and y values line up with ruler x and y.
        gbc.gridx=1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        horizontalRuler = new Ruler(this, Ruler.HORIZONTAL, rulerSize);
        add(horizontalRuler, gbc);
        
        gbc.gridx=0;
        gbc.gridy=1;
        gbc.fill = GridBagConstraints.VERTICAL;
        verticalRuler = new Ruler(this, Ruler.VERTICAL, rulerSize);
        add(verticalRuler, gbc);
        
        gbc.gridx=1;
        // Only the content cell has weight, so all extra space goes to the scroll pane.
        gbc.weightx = 1d;
        gbc.weighty = 1d;
        gbc.fill = GridBagConstraints.BOTH;
        add(contentScrollPane, gbc);
        
        contentScrollPane.getViewport().addChangeListener(this);
        // Motion is tracked on the view itself, so moves over scroll bars or rulers do not update
        // the markers.
        contentScrollPane.getViewport().getView().addMouseMotionListener(this);
    }
    
    JScrollPane getScrollPane() {
    	return scrollPane;
    }
    
    Point getViewPosition() {
    	return viewPosition;
    }
    
    /**
     * Overrides Component.getMousePosition to return the stored point instead of querying the
     * pointer.
     */
    public Point getMousePosition() {
    	return mousePosition;
    }

    /**
     * Throws ClassCastException unless the window ancestor is a JFrame.
     */
    private Component getGlassPane() {
    	return ((JFrame)SwingUtilities.getWindowAncestor(this)).getGlassPane();
    }
	
    public void stateChanged(ChangeEvent evt) {
        JViewport viewport = (JViewport) evt.getSource();
        viewPosition = viewport.getViewPosition();
        verticalRuler.repaint();
        horizontalRuler.repaint();
    }
    
    public void mouseDragged(MouseEvent evt) {
        
    }

    /**
     * Repaints the one-pixel column and row at the previous position first so the old marker is
     * erased, then reads the screen pointer and converts it into scroll-pane coordinates; a
     * pointer 40 px right of the scroll pane's left edge yields x 40 on the horizontal ruler.
     */
    public void mouseMoved(MouseEvent evt) {
        if (mousePosition != null) {
            horizontalRuler.repaint(mousePosition.x, 0, 1, horizontalRuler.getHeight());
            verticalRuler.repaint(0, mousePosition.y, verticalRuler.getWidth(), 1);
        }
        Point p = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(p, scrollPane);
        mousePosition = p;
        horizontalRuler.repaint(mousePosition.x, 0, 1, horizontalRuler.getHeight());
        verticalRuler.repaint(0, mousePosition.y, verticalRuler.getWidth(), 1);
    }
    
    
    /**
     * Listens on the corner button: press installs the crosshair glass pane, drag moves the
     * crosshair, and release restores the frame's glass pane and sets the rulers' zero point.
     */
    private class CrosshairHandler extends MouseAdapter implements MouseMotionListener {
    	
    	/**
    	 * The frame's glass pane from before the press, put back on release.
    	 */
    	private Component orgGlass;
    	
    	@Override
        public void mousePressed(MouseEvent evt) {
            orgGlass = getGlassPane();
            // Starts at (0,0), which is not drawn unless the viewport origin lies above and left
            // of it in glass-pane coordinates.
            crosshair = new Point();
            // temporary glass pane drawing a dashed XOR crosshair over the visible content
            JPanel glass = new JPanel() {
                @Override
                protected void paintComponent(Graphics g) {
                    Point p = SwingUtilities.convertPoint(scrollPane.getViewport(), 0, 0, getGlassPane());
                    // The lines span the viewport, whose origin is p, however far the content is
                    // scrolled. They are drawn only while the crosshair is strictly inside it.
                    if (crosshair.x > p.x && crosshair.x < p.x + scrollPane.getViewport().getWidth() && crosshair.y > p.y && crosshair.y < p.y + scrollPane.getViewport().getHeight()) {
                    	// XOR against gray with a 3-on, 3-off dash pattern, so drawing the same
                    	// line twice cancels it out.
                    	g.setXORMode(Color.GRAY);
	                    Graphics2D g2 = (Graphics2D) g;
	                    BasicStroke bs = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{3}, 0);
	                    g2.setStroke(bs);
						g2.draw(new Line2D.Float(crosshair.x, p.y, crosshair.x, p.y + scrollPane.getViewport().getHeight()));
						g2.draw(new Line2D.Float(p.x, crosshair.y, p.x + scrollPane.getViewport().getWidth(), crosshair.y));
                    }
                }
            };
            // Non-opaque, so the content below stays visible around the lines.
            glass.setOpaque(false);
            JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(RulerPanel.this);
            frame.setGlassPane(glass);
            glass.setVisible(true);
        }
        
    	@Override
        public void mouseReleased(MouseEvent evt) {
            JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(RulerPanel.this);
            frame.setGlassPane(orgGlass);
            // The restored glass pane is hidden; the temporary one is no longer installed.
            orgGlass.setVisible(false);
            JComponent content = (JComponent) scrollPane.getViewport().getView();
            Point p = SwingUtilities.convertPoint(getGlassPane(), crosshair, content);
            // The view must be a JComponent with a non-null border; subtracting its insets
            // measures zero from inside the border, so point (120, 80) with left 10 and top 20
            // insets gives (110, 60).
            Insets insets = content.getBorder().getBorderInsets(content);
            p.x -= insets.left;
            p.y -= insets.top;
            horizontalRuler.setZeroOffset(p);
            verticalRuler.setZeroOffset(p);
        }
        
    	@Override
        public void mouseDragged(MouseEvent evt) {
            JComponent c = scrollPane.getViewport();
            // The old crosshair is converted into viewport coordinates and its column and row are
            // repainted to clear them before the new position is stored.
            Point p = SwingUtilities.convertPoint(getGlassPane(), crosshair, c);
            c.repaint(p.x, 0, 1, c.getHeight());
            c.repaint(0, p.y, c.getWidth(), 1);
            crosshair = SwingUtilities.convertPoint(RulerPanel.this, evt.getPoint(), getGlassPane());
            // The event point is relative to the button; subtracting rulerSize treats the viewport
            // as starting that many pixels right and below, so x 115 with rulerSize 15 repaints
            // viewport column 100.
            c.repaint(evt.getX()-rulerSize, 0, 1, c.getHeight());
            c.repaint(0, evt.getY()-rulerSize, c.getWidth(), 1);
        }
        
        public void mouseMoved(MouseEvent evt) {}
    }
}
