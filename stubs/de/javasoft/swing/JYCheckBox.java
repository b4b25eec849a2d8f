// Stand-in for the table library's tri-state check box (de.javasoft.swing.JYCheckBox): a click steps
// SELECTED -> DESELECTED -> HALF_SELECTED -> SELECTED; every state change fires a change event.
package de.javasoft.swing;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class JYCheckBox extends JCheckBox {
	public enum State {
		SELECTED, DESELECTED, HALF_SELECTED
	}

	private State state = State.DESELECTED;

	public JYCheckBox() {
		setModel(new TriStateModel());
	}

	public State getState() {
		return state;
	}

	public void setState(State newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		boolean selected = newState == State.SELECTED;
		if (getModel().isSelected() != selected) {
			((TriStateModel) getModel()).apply(selected);
		} else {
			fireStateChanged();
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Icon icon = getIcon() != null ? getIcon() : UIManager.getIcon("CheckBox.icon");
		if (state == State.HALF_SELECTED && icon != null) {
			Rectangle view = SwingUtilities.calculateInnerArea(this, null), iconR = new Rectangle(), textR = new Rectangle();
			SwingUtilities.layoutCompoundLabel(this, g.getFontMetrics(), getText(), icon, getVerticalAlignment(),
					getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), view, iconR, textR,
					getIconTextGap());
			g.setColor(getForeground());
			g.fillRect(iconR.x + iconR.width / 4, iconR.y + iconR.height / 2 - 1, iconR.width / 2, 3);
		}
	}

	private class TriStateModel extends JToggleButton.ToggleButtonModel {
		@Override
		public void setSelected(boolean b) {
			// reached by a click (and the key binding): steps to the next state instead
			setState(State.values()[(state.ordinal() + 1) % 3]);
		}

		void apply(boolean selected) {
			super.setSelected(selected);
		}
	}
}
