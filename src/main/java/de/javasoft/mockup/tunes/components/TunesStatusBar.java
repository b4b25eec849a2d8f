/*
 * Status bar that shows the load state, the table row count and a transient message whose icon and
 * text fade out after a few seconds. SearchAction drives it: setLoadState around a query,
 * setRowCount after the table refresh and setMessage for the timing info.
 */
package de.javasoft.mockup.tunes.components;

import de.javasoft.synthetica.addons.SyntheticaAddonsUtilities;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

public class TunesStatusBar extends JXStatusBar {

	public static enum MessageType {
		INFO("/resources/icons/fugue/information.png"),
		WARNING("/resources/icons/fugue/exclamation-diamond.png"),
		ERROR("/resources/icons/fugue/cross-circle.png");

		/**
		 * Eleven copies of the icon at alpha 1.0 down to 0.0 in steps of 0.1; index 0 is fully
		 * opaque and is what getIcon returns.
		 */
		private List<Icon>alphaIcons = new ArrayList<Icon>();
		
		private MessageType(String location) {
			Icon icon = new ImageIcon(getClass().getResource(location));
			for( int alpha = 10; alpha>=0; alpha-- )
				alphaIcons.add(SyntheticaAddonsUtilities.createAlphaIcon(icon, alpha/10.0f));
		}
		
		public Icon getIcon() {
			return alphaIcons.get(0);
		}
	}
	
	private JLabel loadStateLabel, rowCountLabel, messageLabel;
	private JProgressBar progressBar;
	private Timer fadeoutTimer;

	public TunesStatusBar() {
		super();
		// Separators are added explicitly below instead of automatically between every item.
		putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);
		Constraint c = new Constraint(new Insets(0, 4, 0, 4));
		loadStateLabel = new JLabel("Ready");
		// The fixed 162-pixel width keeps the layout from shifting when the text switches between
		// "Ready" and "Loading...".
		add(loadStateLabel, new Constraint(162));
		add(new JSeparator(SwingConstants.VERTICAL), c);
		add(new JLabel("Items:"), c);
		rowCountLabel = new JLabel();
		add(rowCountLabel);
		// This FILL label and the one after the message share the spare space, which centers the
		// message label.
		add(new JLabel(), Constraint.ResizeBehavior.FILL);
		messageLabel = new JLabel();
		add(messageLabel);
		add(new JLabel(), Constraint.ResizeBehavior.FILL);
		add(new JSeparator(SwingConstants.VERTICAL), c);
		add(new JLabel("Load"), c);
		progressBar = new JProgressBar();
		progressBar.setName("StatusProgressBar");
		add(progressBar);
	}
	
	public void setRowCount(int rows) {
		rowCountLabel.setText(String.valueOf(rows));
	}
	
	public void setLoadState(boolean loading) {
		loadStateLabel.setText(loading ? "Loading..." : "Ready");
		progressBar.setIndeterminate(loading);
	}
	
	
	public void setMessage(final MessageType type, String message) {
		messageLabel.setText(message);
		messageLabel.setIcon(type.getIcon());
		messageLabel.setForeground(new Color(0x222222));
		// Stopping the previous timer keeps an older fade from dimming a new message.
		if( fadeoutTimer!=null) fadeoutTimer.stop(); 
		fadeoutTimer = new Timer(50, new ActionListener() {
			private int counter = 0;
			
			public void actionPerformed(ActionEvent evt) {
				messageLabel.setIcon(type.alphaIcons.get(counter));
				Color color = messageLabel.getForeground();
				// Text alpha drops by 23 per tick: starting at 255, the eleven ticks end at 2,
				// while the icon reaches alpha 0.
				int alpha = Math.max(0, color.getAlpha()-23);
				color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
				messageLabel.setForeground(color);
				if( ++counter>=type.alphaIcons.size()) {
					fadeoutTimer.stop();
					fadeoutTimer = null;
				}
			}
		});
		// Waits 7 seconds, then ticks every 50 ms, so the fade itself takes about half a second.
		fadeoutTimer.setInitialDelay(7000);
		fadeoutTimer.setCoalesce(true);
		fadeoutTimer.start();
	}
}
