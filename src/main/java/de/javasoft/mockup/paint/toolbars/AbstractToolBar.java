package de.javasoft.mockup.paint.toolbars;

import de.javasoft.swing.SimpleDropDownButton;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Base for the toolbars. addComponents runs from this constructor, before any subclass field
 * initializers, so overrides must not rely on subclass fields.
 */
abstract class AbstractToolBar extends JToolBar {
	
	private String iconPath = "/resources/icons/";
	
	public AbstractToolBar() {
		init();
	}
	
	/**
	 * Create the toolbar components
	 */
	protected void init() {
		// Subclasses override init to configure the toolbar before or after components are added.
		addComponents();
	}
	
	/**
	 * Add the components to the toolbar
	 */
	protected abstract void addComponents();
	
	/**
	 * Loads the icon with the given name
	 * @param name the icon name
	 * @return the icon
	 */
	protected Icon loadIcon(String name) {
		// Names are relative to /resources/icons/ on the classpath.
		return new ImageIcon(getClass().getResource(iconPath + name));
	}
	
	/**
	 * Create a toolbar button with an icon and label text below it
	 * @param action the action to perform
	 * @param text the label text
	 * @param iconName the icon name
	 * @param toolTip the tooltip text
	 * @return the toolbar button
	 */
	protected JButton createToolBarButton(Action action, String text, String iconName, String toolTip) {
		Icon icon = loadIcon(iconName);
		// Keeps the look and feel's top and bottom margin but forces 10 pixels left and right. A
		// null margin is passed through unchanged.
		JButton button = new JButton(action) { 
			@Override 
			public Insets getMargin() {
				if (super.getMargin() != null) {
					return new Insets(super.getMargin().top, 10, super.getMargin().bottom, 10);
				}
				return null;
			}
		};
		// Places the text centered under the icon.
		button.setHorizontalTextPosition(JButton.CENTER);
		button.setVerticalTextPosition(JButton.BOTTOM);
		
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(toolTip);
		button.setFocusable(false);
		return button;		
	}
	
	/**
	 * Create a toolbar button with an icon
	 * @param action the action to perform
	 * @param iconName the icon name
	 * @param toolTip the tooltip text
	 * @param toggleButton if the button is a toggle button
	 * @return the toolbar button
	 */
	protected AbstractButton createSubToolBarButton(Action action, String iconName, String toolTip, boolean toggleButton) {
		// Toggle or plain button; both drop the horizontal margin to 0.
		Icon icon = loadIcon(iconName);
		AbstractButton button = null;
		if (toggleButton) {
			button = new JToggleButton(action) { 
				@Override 
				public Insets getMargin() {
					if (super.getMargin() != null) {
						return new Insets(super.getMargin().top, 0, super.getMargin().bottom, 0);
					}
					return null;
				}
			};
		} else {
			button = new JButton(action) { 
				@Override 
				public Insets getMargin() {
					if (super.getMargin() != null) {
						return new Insets(super.getMargin().top, 0, super.getMargin().bottom, 0);
					}
					return null;
				}
			};
		}
		button.setIcon(icon);
		button.setToolTipText(toolTip);
		button.setFocusable(false);
		return button;		
	}
	
	/**
	 * Create a toolbar button with an icon and label text below it and a
	 * dropdown button
	 * @param action the action to perform
	 * @param text the label text
	 * @param iconName the icon name
	 * @param toolTip the tooltip text
	 * @return the toolbar button
	 */
	protected SimpleDropDownButton createToolBarDropDownButton(Action action, String text, String iconName, String toolTip) {
		Icon icon = loadIcon(iconName);
		// Horizontal margin is 8 on the left and 4 on the right.
		SimpleDropDownButton button = new SimpleDropDownButton(action) { 
			@Override 
			public Insets getMargin() {
				if (super.getMargin() != null) {
					return new Insets(super.getMargin().top, 8, super.getMargin().bottom, 4);
				}
				return null;
			}
		};
		button.setHorizontalTextPosition(JButton.CENTER);
		button.setVerticalTextPosition(JButton.BOTTOM);
		
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(toolTip);
		button.setFocusable(false);
		return button;		
	}	
	
	/**
	 * Create a paint tool button
	 * @param action the action to perform
	 * @param iconName the icon name
	 * @param toolTip the tooltip text
	 * @param group the button group
	 * @param selected if the button is selected
	 * @return the button
	 */
	protected AbstractButton createPaintToolButton(Action action, String iconName, String toolTip, ButtonGroup group, boolean selected) {
		// The group allows one selection. If it already holds a selected button, adding another
		// selected one deselects the new one, so pass true for only one button.
		Icon icon = loadIcon(iconName);
		JToggleButton button = new JToggleButton(action) { 
			@Override 
			public Insets getMargin() {
				if (super.getMargin() != null) {
					return new Insets(super.getMargin().top, 0, super.getMargin().bottom, 0);
				}
				return null;
			}
		};
		button.setIcon(icon);
		button.setToolTipText(toolTip);
		button.setSelected(selected);
		button.setFocusable(false);
		group.add(button);
		return button;
	}
	
}
