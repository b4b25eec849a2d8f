/*
 * Previews and commits colour adjustments on the image of the selected paint layer. Each slider
 * owns one filter and one float property. A background thread sets that property by reflection and
 * filters the stored original image, and the result is swapped into the layer on the event thread.
 * activate() must run first to capture the layer and its image and enable the controls; reset()
 * puts the original back and disables them; apply() makes the shown image the new original.
 * filterThread, shared by all sliders, marks which worker's result may still be shown.
 */
package de.javasoft.mockup.paint.components;

import de.javasoft.mockup.paint.ImagePaintObject;
import de.javasoft.mockup.paint.SyntheticaPaintMockup;
import de.javasoft.mockup.paint.filter.AbstractBufferedImageOp;
import de.javasoft.mockup.paint.filter.ContrastFilter;
import de.javasoft.mockup.paint.filter.HSBAdjustFilter;
import de.javasoft.mockup.paint.filter.RGBAdjustFilter;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.JYDockingView;
import de.javasoft.swing.JYTabbedPane;
import de.javasoft.swing.jydocking.DockingManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The ColorFilterPanel is used to adjust the color of a {@link de.javasoft.mockup.paint.ImagePaintObject}.
 */
public class ColorFilterPanel extends JPanel {
    /**
     * The layer whose image is being previewed. activate() sets it, reset() sets it to null, and
     * apply() requires it to be non-null.
     */
    private PaintLayer selectedPaintLayer;
    /**
     * The unfiltered source that every preview starts from, so slider moves do not compound on
     * earlier previews; apply() replaces it with the image currently shown.
     */
    private BufferedImage originalImage;
    /**
     * Holds the worker for the latest slider value. A newer change or a reset replaces it so that
     * its result is discarded. Only the event thread reads or sets it.
     */
    private Thread filterThread;

    /**
     * Creates a new instance.
     */
    public ColorFilterPanel() {
        init();
        // Leaves every slider at its start value and all sliders and buttons disabled until
        // activate(). With no layer yet, nothing is restored.
        reset();
    }

    //------------------------------------------------ Helper Methods

    private void init() {
        setLayout(new BorderLayout());
        JYTabbedPane tabbedPane = new JYTabbedPane();
        tabbedPane.addTab("Brightness/Contrast/Hue", createBrightnessContrastPanel());
        tabbedPane.addTab("RGB Channels", createRGBChannelPanel());
        tabbedPane.setTabGap(4);
        tabbedPane.setTabPlacement(SwingConstants.RIGHT);
        tabbedPane.setVerticalTabAlignment(SwingConstants.BOTTOM);
        tabbedPane.setName("ColorToolsTabbedPane");
        add(tabbedPane);
    }

    private JPanel createBrightnessContrastPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(4, 4, 4, 4);
        p.add(createLabel("Contrast", "/resources/icons/fugue/contrast.png"), gbc);
        gbc.gridx++;
        p.add(createLabel("Brightness", "/resources/icons/fugue/brightness.png"), gbc);
        gbc.gridx++;
        p.add(createLabel("Hue", "/resources/icons/fugue/color.png"), gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        // Slider values are hundredths of the factor, so 0..200 maps to 0.0..2.0, starting at 1.0.
        // Contrast and Brightness each get their own ContrastFilter, so each preview applies only
        // the moved slider's property to the original.
        p.add(createFilterSlider(new ContrastFilter(), "Contrast", 0, 200, 100), gbc);
        gbc.gridx++;
        p.add(createFilterSlider(new ContrastFilter(), "Brightness", 0, 200, 100), gbc);
        gbc.gridx++;
        // Hue runs from -1.0 to 1.0 and starts at 0.0.
        p.add(createFilterSlider(new HSBAdjustFilter(), "HFactor", -100, 100, 0), gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 3;
        JPanel applyPanel = new JPanel();
        applyPanel.add(new JCheckBox("Preview", true));
        applyPanel.add(new JButton(new AbstractAction("Apply Settings") {
            public void actionPerformed(ActionEvent evt) {
                // Both apply buttons call apply(), which commits whatever preview is currently
                // shown, whichever tab produced it.
                apply();
            }
        }));
        p.add(applyPanel, gbc);
        return p;
    }

    private JPanel createRGBChannelPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(4, 4, 4, 4);
        p.add(createLabel("Red", "/resources/icons/red.png"), gbc);
        gbc.gridx++;
        p.add(createLabel("Green", "/resources/icons/green.png"), gbc);
        gbc.gridx++;
        p.add(createLabel("Blue", "/resources/icons/blue.png"), gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        // Each channel slider has its own RGBAdjustFilter, so a preview from one channel replaces
        // one from another instead of combining with it.
        p.add(createFilterSlider(new RGBAdjustFilter(), "RFactor", -100, 100, 0), gbc);
        gbc.gridx++;
        p.add(createFilterSlider(new RGBAdjustFilter(), "GFactor", -100, 100, 0), gbc);
        gbc.gridx++;
        p.add(createFilterSlider(new RGBAdjustFilter(), "BFactor", -100, 100, 0), gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 3;
        JPanel applyPanel = new JPanel();
        applyPanel.add(new JCheckBox("Preview", true));
        applyPanel.add(new JButton(new AbstractAction("Apply Channels") {
            public void actionPerformed(ActionEvent evt) {
                apply();
            }
        }));
        p.add(applyPanel, gbc);
        return p;
    }

    private JLabel createLabel(String text, String iconLoacation) {
        JLabel l = new JLabel(text);
        // The icon is resolved as an absolute classpath resource, and a missing resource makes
        // panel construction fail.
        l.setIcon(new ImageIcon(getClass().getResource(iconLoacation)));
        l.setHorizontalTextPosition(SwingConstants.CENTER);
        l.setVerticalTextPosition(SwingConstants.BOTTOM);
        return l;
    }

    private JSlider createFilterSlider(final AbstractBufferedImageOp abio, final String propertyName, int min, int max, final int startValue) {
        final JSlider slider = new JSlider(SwingConstants.VERTICAL);
        slider.setFont(new Font("Dialog", Font.PLAIN, 8));
        slider.setPreferredSize(new Dimension(66, 200));
        Hashtable<Integer, JLabel> dic = new Hashtable<Integer, JLabel>();
        // Adds one label per full unit from min upward, so 0..200 gets 0.0, 1.0 and 2.0, and
        // -100..100 gets -1.0, 0.0 and 1.0.
        for (int i = min; i <= max; i += 100) {
            dic.put(i, new JLabel(i / 100f + ""));
        }
        slider.setMinimum(min);
        slider.setMaximum(max);
        slider.setValue(startValue);
        // Stored so that resetControls can return the slider to this value.
        slider.putClientProperty("startValue", startValue);
        slider.setLabelTable(dic);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        slider.setMinorTickSpacing(10);
        slider.setMajorTickSpacing(50);
        slider.addChangeListener(new ChangeListener() {
            /**
             * lastTime and lastValue throttle this slider's previews: a change runs only if more
             * than 100 ms passed and the value differs.
             */
            private long lastTime;
            private float lastValue;

            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();
                final float value = slider.getValue() / 100f;
                final long time = System.currentTimeMillis();
                // lastTime starts at 0, so the first change always runs. Changes within 100 ms of
                // the last run are skipped, not queued, and a value equal to the last run's value
                // is ignored.
                if (time - lastTime > 100 && lastValue != value) {
                    lastTime = time;
                    lastValue = value;
                    // The older worker checks its interrupt flag after filtering and, once
                    // interrupted, posts nothing.
                    if (filterThread != null) filterThread.interrupt();
                    // Taken here, so a reset while the worker runs cannot null them under it.
                    final PaintLayer layer = selectedPaintLayer;
                    final BufferedImage image = originalImage;
                    filterThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The setter name is "set" plus the property name and takes a
                                // primitive float, e.g. setHFactor(float). A missing setter ends
                                // this worker with a RuntimeException.
                                Method m = abio.getClass().getMethod("set" + propertyName, Float.TYPE);
                                m.invoke(abio, value);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                            // Both are null when the panel is inactive, and the worker then only
                            // sets the property. This is what happens for the slider events that
                            // resetControls(false) fires after reset() has cleared the fields.
                            if (layer != null && image != null) {
                                // Locking the shared original lets only one worker at a time
                                // filter it, across all sliders.
                                synchronized (image) {
                                    final BufferedImage filterImage = abio.filter(image, null);
                                    if (!isInterrupted()) {
                                        final Thread worker = this;
                                        // The swap is posted to the event thread, because the
                                        // layer and filterThread are only touched there.
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                // The result is dropped if a newer slider change
                                                // or a reset replaced this worker meanwhile.
                                                if (filterThread == worker) {
                                                    ((ImagePaintObject) layer.getPaintObject()).setImage(filterImage);
                                                    layer.repaint();
                                                    // Cleared once the result is shown, so the next
                                                    // change has no worker left to interrupt.
                                                    filterThread = null;
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    };
                    filterThread.start();
                }
            }
        });
        return slider;
    }

    //------------------------------------------------ Package Methods

    /**
     * This method must be invoked when this panel gets visible.
     */
    void activate() {
        // Precondition: the main view's first child is a tab pane whose selected tab is a
        // PaintPanel with a selected layer holding an ImagePaintObject; otherwise this method
        // throws.
        JYDockingView view = (JYDockingView) DockingManager.getDockable("MAIN_VIEW");
        JTabbedPane tabbedPane = (JTabbedPane) view.getContentPane().getComponent(0);
        PaintPanel paintPanel = (PaintPanel) tabbedPane.getSelectedComponent();
        selectedPaintLayer = paintPanel.getSelectedLayer();
        originalImage = ((ImagePaintObject) selectedPaintLayer.getPaintObject()).getImage();
        // Enables the controls and returns the sliders to their start values. A slider already at
        // that value fires no change event, so no preview runs.
        resetControls(true);
    }

    /**
     * This method must be invoked when this panel gets invisible.
     */
    void reset() {
        if (selectedPaintLayer != null) {
            ((ImagePaintObject) selectedPaintLayer.getPaintObject()).setImage(originalImage);
            selectedPaintLayer.repaint();
        }
        // The fields are cleared before resetControls, so change events fired by moving sliders
        // back start workers that skip filtering. Nulling filterThread also drops any result still
        // in flight.
        originalImage = null;
        selectedPaintLayer = null;
        filterThread = null;
        resetControls(false);
    }

    /**
     * Invoked when the user clicks on one of the apply buttons.
     */
    void apply() {
        // Commits the preview: the shown image becomes the base for later slider moves and is what
        // reset() restores. The sliders keep their values, so a further move filters this already
        // adjusted image.
        originalImage = ((ImagePaintObject) selectedPaintLayer.getPaintObject()).getImage();
        SyntheticaPaintMockup.updateLayerPreviewPanel();
    }

    private void resetControls(boolean enabled) {
        ArrayList<JSlider> sliders = new ArrayList<JSlider>();
        // Sliders and buttons are found by type at call time rather than kept in fields.
        SyntheticaLookAndFeel.findComponents(JSlider.class, this, sliders);
        for (JSlider slider : sliders) {
            slider.setValue((Integer) slider.getClientProperty("startValue"));
            slider.setEnabled(enabled);
        }
        ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
        // The disabled buttons include the Preview check boxes, because JCheckBox is an
        // AbstractButton.
        SyntheticaLookAndFeel.findComponents(AbstractButton.class, this, buttons);
        for (AbstractButton b : buttons) {
            b.setEnabled(enabled);
        }
    }
}
