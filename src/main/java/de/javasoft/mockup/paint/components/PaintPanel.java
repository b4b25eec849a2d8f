/*
 * Hosts layers at absolute positions over a checkerboard background and tracks the selected layer.
 * On each selection change it resets or activates a ColorFilterPanel fetched from a docking view.
 * A press on the bare panel clears the selection. The checkerboard is rendered once into an image
 * and rebuilt only when the panel's size changes.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * User interface component that displays the layers on a checkerboard
 * background.
 * 
 */
public class PaintPanel extends JPanel {

	protected int tileSize = 12;
	protected Color darkColor = new Color(0x606060), brightColor = new Color(0xAAAAAA);
	
	private BufferedImage checkboardImage;

	private PaintLayer selectedLayer;

	public PaintPanel() {
		// With no layout manager, each layer places itself through setBounds.
		this.setLayout(null);
		addMouseListener(new MouseAdapter() {
			
			public void mousePressed(MouseEvent evt) {
				// Layers have their own mouse listeners, so presses on them go to the layer; this
				// listener sees only presses on the empty panel.
				if(selectedLayer!=null)
					selectedLayer.setSelected(false);
			}
		});
		
		addPropertyChangeListener(new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().equals("selectedLayer")) {
					// This needs a dockable with this id whose content pane's first component is a
					// ColorFilterPanel; otherwise the cast fails.
					ColorFilterPanel ctp = (ColorFilterPanel)((JYDockingView)DockingManager.getDockable("COLOR_FILTER_VIEW")).getContentPane().getComponent(0);
					if(evt.getNewValue()==null) {
						ctp.reset();
					} else {
						ctp.activate();						
					}
				}
			}
		});
	}

	public void setSelectedLayer(PaintLayer layer) {
		PaintLayer oldLayer = selectedLayer;
		selectedLayer = layer;
		// firePropertyChange sends nothing when the old and new values are equal, so selecting the
		// same layer again does not reach the listener.
		firePropertyChange("selectedLayer",oldLayer,selectedLayer);
	}

	public PaintLayer getSelectedLayer() {
		return selectedLayer;
	}

	// ******************************************************
	// * Paint methods
	// ******************************************************

	@Override
	public void paintComponent(Graphics g) {
		int w = this.getWidth();
		int h = this.getHeight();
		
		if (checkboardImage == null || w != checkboardImage.getWidth()
				|| h != checkboardImage.getHeight()) {
			createCheckboard(w, h);
		}
		// Only the clipped region is copied from the cached image.
		Rectangle bounds = g.getClipBounds();
		g.drawImage(checkboardImage.getSubimage(bounds.x, bounds.y, bounds.width, bounds.height), bounds.x, bounds.y, null);
	}

	private void createCheckboard(int w, int h) {
		
		checkboardImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = checkboardImage.createGraphics();
		int boundsStart = 0;
		int boundsEnd = boundsStart + w;

		// With the start fixed at 0, startX and startY are 0. The end is extended by the
		// remainder, so the last partial tile is still drawn; for example, w 100 gives endX 104,
		// and the last tile at 96 covers up to 108.
		int startX = boundsStart - boundsStart % tileSize;
		int endX = boundsEnd + boundsEnd % tileSize;
		boundsStart = 0;
		boundsEnd = boundsStart + h;

		int startY = boundsStart - boundsStart % tileSize;
		int endY = boundsEnd + boundsEnd % tileSize;

		for (int x = startX; x < endX; x += tileSize) {
			// xdark is 12 on columns that are multiples of 24, and a tile is dark when (y + xdark)
			// % 24 is 0. At x 0 the tile at y 12 is dark; at x 12 the tile at y 0 is dark.
			int xdark = (x % (tileSize << 1)) == 0 ? tileSize : 0;
			for (int y = startY; y < endY; y += tileSize) {
				boolean dark = ((y + xdark) % (tileSize << 1)) == 0;
				g2.setColor(dark ? darkColor : brightColor);
				g2.fillRect(x, y, tileSize, tileSize);
			}
		}
		g2.dispose();
	}
}
