/*
 * Builds a status bar with a fading message on the left, an Upload button with a simulated
 * progress bar, and a zoom slider with minus and plus buttons and a percentage label. setMessage
 * shows text with the icon of a MessageType, then starts a daemon thread that waits and then steps
 * through that type's prepared icons on the event thread, lowering the label's foreground alpha at
 * each step. Each new setMessage interrupts the previous fade thread held in fadeoutThread. The
 * zoom actions only move the slider, and the slider's listener alone rewrites the percentage
 * label.
 */
package de.javasoft.mockup.paint.statusbar;

import de.javasoft.synthetica.addons.SyntheticaAddonsUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

public class MessageStatusBar extends JXStatusBar {
	
	/**
	 * Each constant loads its icon once, when the enum is initialised, and keeps eleven copies of
	 * falling opacity for the fade.
	 */
	public enum MessageType {
		INFO("/resources/icons/fugue/information.png"),
		WARNING("/resources/icons/fugue/exclamation-diamond.png"),
		ERROR("/resources/icons/fugue/cross-circle.png");
		
		private List<Icon> alphaIcons = new ArrayList<Icon>();
		
		MessageType(String location) {
			Icon icon = new ImageIcon(getClass().getResource(location));
			// Counting i from 10 down to 0 gives opacities 1.0, 0.9 … 0.0, so index 0 is the fully
			// opaque icon that getIcon returns, and the fade walks the list in order.
			for (int i = 10; i >= 0; i--) {
				alphaIcons.add(SyntheticaAddonsUtilities.createAlphaIcon(icon, i / 10.0f));
			}
		}
		
		public Icon getIcon() {
			return alphaIcons.get(0);
		}
	}
	
	private String iconPath = "/resources/icons/";
	private JButton refreshButton;
    private JProgressBar progressBar;
	private JLabel messageLabel;
	private JSlider slider;
	/**
	 * Holds the fade thread of the message now shown, so the next setMessage can interrupt it.
	 */
	private Thread fadeoutThread;
	
	public MessageStatusBar() {
		init();
	}	
	
	private void init() {
		
		putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);
		
		// message label
		messageLabel = new JLabel();
		add(messageLabel);
		// An empty label that fills the spare width, pushing every later component to the right
		// edge.
		add(new JLabel(""), JXStatusBar.Constraint.ResizeBehavior.FILL);
		
		// One constraint with 5 pixel side insets is shared by the first separator, the Upload
		// button and the progress bar.
		Constraint ct = new Constraint(new Insets(0, 5, 0, 5));
		add(new JSeparator(JSeparator.VERTICAL), ct);
		
		// refresh
		refreshButton = createStatusBarButton(new RefreshAction(),	loadIcon("fugue/arrow-circle-double.png"));
		refreshButton.setText("Upload");
		refreshButton.setHorizontalTextPosition(JButton.LEADING);
		refreshButton.setFont(refreshButton.getFont().deriveFont(Font.PLAIN));
		add(refreshButton, ct);

		progressBar = new JProgressBar();
		progressBar.setPreferredSize(new Dimension(109, 12));
		progressBar.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 5, 0), progressBar.getBorder()));
		add(progressBar, ct);
		add(new JSeparator(JSeparator.VERTICAL), ct);
		
		// zoom
		ct = new Constraint(new Insets(0, 0, 0, 5));
		final JLabel zoomLabel = new JLabel("100%");
		add(zoomLabel, ct);
		JButton zoomOut = createStatusBarButton(new ZoomOutAction(), loadIcon("zoomOut.png"));
		add(zoomOut);

		// The range is -90..90 and starts at 0, which the listener shows as 100%; negative values
		// add 1% each (-40 gives 60%, -90 gives 10%), positive values add 10% each (5 gives 150%,
		// 90 gives 1000%).
		slider = new JSlider(JSlider.HORIZONTAL, -90, 90, 0);
		slider.setPreferredSize(new Dimension(208, 24));
		slider.setFocusable(false);
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				int value = 0;
				if (slider.getValue() <= 0) {
					value = slider.getValue() + 100;
				} else {
					value = slider.getValue() * 10 + 100;
				}
				zoomLabel.setText(value + "%");
			}
		});
		add(slider);
		
		JButton zoomIn = createStatusBarButton(new ZoomInAction(), loadIcon("zoomIn.png"));
		add(zoomIn);		
		
		// show initial message
		setMessage(MessageType.INFO, "Ready");
	}
	
	/**
	 * Set status bar message.
	 * The message starts fading out after 7 seconds.
	 * 
	 * @param type the message type
	 * @param message the message text
	 */
	public void setMessage(final MessageType type, final String message) {
		// Stopping the old fade first keeps its pending steps from dimming the new message.
		if (fadeoutThread != null) {
			fadeoutThread.interrupt();
		}
		messageLabel.setText(message);
		messageLabel.setIcon(type.getIcon());
		// Clearing the foreground lets the label take its parent's colour again, which restores
		// full alpha after an earlier fade.
		messageLabel.setForeground(null);
		
		// create new fadeout thread
		fadeoutThread = new Thread() {
			@Override
			public void run() {
				try {
					// The message stays at full strength for 7 seconds, then eleven 50 ms steps
					// follow, about half a second in all.
					sleep(7000);
					for (Icon icon : type.alphaIcons) {
						if (isInterrupted()) {
							return;
						}
						final Icon fIcon = icon;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Runs on the event thread, so it re-checks that its own fade
								// thread was not stopped by a newer message meanwhile.
								if (isInterrupted()) {
									return;
								}
								messageLabel.setIcon(fIcon);
								Color color = messageLabel.getForeground();
								// Each step lowers alpha by 23 and clamps at 0; starting from an
								// opaque 255, the eleven steps end at 2.
								int alpha = Math.max(0, color.getAlpha() - 23);
								color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
								messageLabel.setForeground(color);
							}
						});
						sleep(50);
					}
				} catch (InterruptedException e) {
					return;
				}
			}
		};
		// As a daemon thread, a pending fade never keeps the JVM running.
		fadeoutThread.setDaemon(true);
		fadeoutThread.start();
	}
		
	/**
	 * Removes the margin, border and content fill so only the icon shows. The icon goes on the
	 * action, which the button already listens to, so the button picks it up.
	 */
	private JButton createStatusBarButton(Action action, Icon icon) {
		JButton button = new JButton(action);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorder(new EmptyBorder(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		action.putValue(Action.SMALL_ICON, icon);
		return button;
	}
	
	private Icon loadIcon(String name) {
		return new ImageIcon(getClass().getResource(iconPath + name));
	}
	
	// actions //
	
	class RefreshAction extends AbstractAction {
		private static final long serialVersionUID = -111144194958452950L;

		@Override
		public void actionPerformed(ActionEvent evt) {
			// The button stays disabled while the run lasts, so another click can't start a second
			// progress thread.
			refreshButton.setEnabled(false);
			new Thread() {
				private int i = 0;
				
				@Override
				public void run() {
					// With the default maximum of 100, i runs from 1 to 100, one step every 50 ms,
					// about 5 seconds in all.
					while (i++ < progressBar.getMaximum()) {
						final int value = i;
						EventQueue.invokeLater(new Runnable() {
							@Override
							public void run() {
								progressBar.setValue(value);
							}
						});
						try {
							sleep(50);
						} catch (InterruptedException e) {
							// ignore
						}
					}
					// Once the bar is full, it is reset to 0 and the button re-enabled, both on
					// the event thread.
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							progressBar.setValue(0);
							refreshButton.setEnabled(true);
						}
					});
				}
			}.start();
		}
	}
	
	class ZoomOutAction extends AbstractAction {
		private static final long serialVersionUID = -4785649987127862718L;
		@Override
		public void actionPerformed(ActionEvent evt) {
			int value = slider.getValue();
			// The value moves 10 at a time, and the slider model keeps the result inside -90..90.
			if (value > slider.getMinimum()) {
				slider.setValue(value - 10);
			}
		}
	}
	
	class ZoomInAction extends AbstractAction {
		private static final long serialVersionUID = -6061038859384796029L;
		@Override
		public void actionPerformed(ActionEvent evt) {
			int value = slider.getValue();
			if (value < slider.getMaximum()) {
				slider.setValue(value + 10);
			}
		}
	}		

}
