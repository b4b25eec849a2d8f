/*
 * Fills the secondary toolbar with small icon-only buttons in separated groups: layer grouping,
 * flip and rotate, six alignment buttons and four shape buttons. Only the flip and rotate buttons
 * carry actions; the rest are built with a null action. A glue then pushes a ButtonBar of four
 * text-alignment toggle buttons to the right edge.
 */
package de.javasoft.mockup.paint.toolbars;

import de.javasoft.mockup.paint.actions.image.HFlipAction;
import de.javasoft.mockup.paint.actions.image.LRotateAction;
import de.javasoft.mockup.paint.actions.image.RRotateAction;
import de.javasoft.mockup.paint.actions.image.VFlipAction;
import de.javasoft.swing.ButtonBar;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;

public class SubToolBar extends AbstractToolBar {

	@Override
	protected void init() {
		// super.init() adds every component before the name is set.
		super.init();
		this.setName("SubToolBar");
	}

	@Override
	protected void addComponents() {
		add(createSubToolBarButton(null, "fugue/layers-group.png", "Group Layers", false));
		add(createSubToolBarButton(null, "fugue/layers-ungroup.png", "Ungroup Layers", false));
		this.addSeparator();
		add(createSubToolBarButton(new HFlipAction(), "fugue/layer-flip.png", "Flip horizontal", false));
		add(createSubToolBarButton(new VFlipAction(), "fugue/layer-flip-vertical.png", "Flip vertical", false));
		add(createSubToolBarButton(new RRotateAction(), "fugue/layer-rotate.png", "Rotate Right", false));
		add(createSubToolBarButton(new LRotateAction(), "fugue/layer-rotate-left.png", "Rotate Left", false));
		this.addSeparator();
		add(createSubToolBarButton(null, "fugue/layers-alignment.png", "Top Alignment", false));
		add(createSubToolBarButton(null, "fugue/layers-alignment-middle.png", "Middle Alignment", false));
		add(createSubToolBarButton(null, "fugue/layers-alignment-bottom.png", "Bottom Alignment", false));
		add(createSubToolBarButton(null, "fugue/layers-alignment-left.png", "Left Alignment", false));
		add(createSubToolBarButton(null, "fugue/layers-alignment-center.png", "Center Alignment", false));
		add(createSubToolBarButton(null, "fugue/layers-alignment-right.png", "Right Alignment", false));
		this.addSeparator();
		add(createSubToolBarButton(null, "fugue/layer-shape.png", "Rectangle Shape", false));
		add(createSubToolBarButton(null, "fugue/layer-shape-polygon.png", "Polygon Shape", false));
		add(createSubToolBarButton(null, "fugue/layer-shape-round.png", "Round Rectangle Shape", false));
		add(createSubToolBarButton(null, "fugue/layer-shape-ellipse.png", "Ellipse Shape", false));
		this.addSeparator();
		// The glue absorbs the free width, so the ButtonBar ends up at the right.
		this.add(Box.createHorizontalGlue());
		
		ButtonBar bb = new ButtonBar();
		// These four are toggle buttons, unlike the rest of the toolbar.
		AbstractButton leftButton = createSubToolBarButton(null, "fugue/edit-alignment.png", "Left", true);
		bb.add(leftButton);
		AbstractButton centerButton = createSubToolBarButton(null, "fugue/edit-alignment-center.png", "Center", true);
		bb.add(centerButton);
		AbstractButton justifyButton = createSubToolBarButton(null, "fugue/edit-alignment-justify.png", "Justify", true);
		bb.add(justifyButton);
		AbstractButton rightButton = createSubToolBarButton(null, "fugue/edit-alignment-right.png", "Right", true);
		bb.add(rightButton);
		// The ButtonGroup makes the four alignment toggles exclusive. None is selected at start,
		// and once one is chosen, clicking it again does not return the group to none.
		ButtonGroup group = new ButtonGroup();
		group.add(leftButton);
		group.add(centerButton);
		group.add(justifyButton);
		group.add(rightButton);
		this.add(bb);
	}

	
	
}
