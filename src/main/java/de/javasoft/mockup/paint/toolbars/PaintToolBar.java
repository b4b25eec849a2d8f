/*
 * Lays out a fixed vertical tool palette as a two-column GridBagLayout grid: a pair of toggle
 * buttons per row, separators spanning both columns, a ColorSelector, and a filler at the bottom.
 * All tool buttons share one ButtonGroup, so selecting one tool deselects the others, and Move
 * Tool starts selected.
 */
package de.javasoft.mockup.paint.toolbars;

import de.javasoft.mockup.paint.components.ColorSelector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;

public class PaintToolBar extends AbstractToolBar {

	@Override
	protected void init() {
		this.setLayout(new GridBagLayout());
		this.setName("PaintToolBar");
		this.putClientProperty("Synthetica.headerShadowSupported", false);
		this.setOrientation(VERTICAL);
		this.setFloatable(false);
		super.init();
	}
	
	@Override
	protected void addComponents() {
		
		GridBagConstraints gbc = null;
		
		ButtonGroup group = new ButtonGroup();
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(createPaintToolButton(null, "moveTool.png", "Move Tool", group, true), gbc);
		// Each row puts a button at gridx 0, moves to gridx 1 for its partner, then steps back one
		// column and down one row.
		gbc.gridx++;
		add(createPaintToolButton(null, "selectTool.png", "Select Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		add(createPaintToolButton(null, "rubberTool.png", "Rubber Tool", group, false), gbc);
		gbc.gridx++;
		add(createPaintToolButton(null, "pipetteTool.png", "Pipette Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		// Separator rows span both columns and stretch across them; the next row restores a width
		// of 1 and no fill.
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(new Separator(), gbc);
		
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		add(createPaintToolButton(null, "rectangleTool.png", "Rectangle Tool", group, false), gbc);
		gbc.gridx++;
		add(createPaintToolButton(null, "ovalTool.png", "Oval Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		add(createPaintToolButton(null, "penTool.png", "Pen Tool", group, false), gbc);
		gbc.gridx++;
		add(createPaintToolButton(null, "shapeTool.png", "Shape Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(new Separator(), gbc);
		
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		add(createPaintToolButton(null, "cutTool.png", "Cut Tool", group, false), gbc);
		gbc.gridx++;
		add(createPaintToolButton(null, "textTool.png", "Text Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		add(createPaintToolButton(null, "fillTool.png", "Fill Tool", group, false), gbc);
		gbc.gridx++;
		add(createPaintToolButton(null, "zoomTool.png", "Zoom Tool", group, false), gbc);
		gbc.gridx--;
		gbc.gridy++;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(new Separator(), gbc);
		
		gbc.gridy++;
		this.add(new ColorSelector(), gbc);
		
		// filler
		gbc.gridx--;
		gbc.gridy++;
		gbc.weightx = 1;
		// The filler takes all spare height, which keeps the tools packed at the top when the
		// toolbar is taller than its content.
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.BOTH;
		this.add(Box.createRigidArea(new Dimension()), gbc);
	}

	
}
