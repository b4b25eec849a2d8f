/*
 * Base toolbar that builds its content through the subclass hook addComponents, called from the
 * constructor. It also offers factories for icon-above-text push buttons and grouped toggle
 * buttons, with icons loaded from the classpath under /resources/icons/.
 */
package de.javasoft.mockup.tunes.components;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

abstract class AbstractToolBar extends JToolBar {
	
	private String iconPath = "/resources/icons/";
	
	public AbstractToolBar(){
		super();
		// addComponents runs before any subclass field initializer or constructor body, so
		// implementations must not rely on their own instance fields; this class's iconPath is
		// already set at this point.
		addComponents();
	}
	
	protected abstract void addComponents();
	
	
	protected Icon loadIcon(String name ){
		return new ImageIcon(getClass().getResource(iconPath+name));
	}
	
	
	protected AbstractButton createToolBarButton(Action action, String text, String icon_file, String tooltip, String name, boolean isEnabled) {
		Icon icon = loadIcon(icon_file);
		// Horizontal margins are widened to 10 pixels while the look and feel's top and bottom are
		// kept; a null margin stays null.
		JButton button = new JButton(action ) {
			@Override
			public Insets getMargin() {
				if( super.getMargin()!=null )
				   return new Insets(super.getMargin().top, 10, super.getMargin().bottom, 10);
				else
				   return null;
			}
		};

		button.setHorizontalTextPosition(JButton.CENTER);
		button.setVerticalTextPosition(JButton.BOTTOM);
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(tooltip);
		button.setName(name);
		button.setEnabled(isEnabled);
		// Not focusable, so clicking a toolbar button leaves keyboard focus where it was, for
		// example in the search field.
		button.setFocusable(false);
		return button;
	}
	
	
	protected AbstractButton createButtonBarButton(Action action, String text, String icon_file, String tooltip, ButtonGroup buttonGroup) {
		Icon icon = loadIcon(icon_file);
		// Zero horizontal margin packs the toggles tightly; the group makes them mutually
		// exclusive and must not be null.
		JToggleButton button = new JToggleButton(action ) {
			@Override
			public Insets getMargin() {
				if( super.getMargin()!=null )
				   return new Insets(super.getMargin().top, 0, super.getMargin().bottom, 0);
				else
				   return null;
			}
		};

		button.setHorizontalTextPosition(JButton.CENTER);
		button.setVerticalTextPosition(JButton.BOTTOM);
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(tooltip);
		button.setFocusable(false);
		buttonGroup.add(button);
		return button;
	}
}
