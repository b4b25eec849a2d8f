/*
 * Supplies the logo that a Synthetica window draws through SyntheticaLogoRenderer. The label loads
 * an active and an inactive image once, in the constructor. Each getRendererComponent call picks
 * one of the two by the window's active state and returns this same label.
 */
package de.javasoft.mockup.tunes.renderer;

import de.javasoft.plaf.synthetica.SyntheticaLogoRenderer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;

public class LogoRenderer extends JLabel implements SyntheticaLogoRenderer {

    private Icon icon;
    private Icon iconInactive;

    public LogoRenderer() {
        setVerticalAlignment(TOP);
        setHorizontalAlignment(CENTER);
        // A resource missing from the classpath yields a null URL, which the ImageIcon constructor
        // rejects.
        icon = new ImageIcon(getClass().getResource("/resources/tunesLogo.png"));
        iconInactive = new ImageIcon(getClass().getResource("/resources/tunesLogo_inactive.png"));
    }

    @Override
    public JComponent getRendererComponent(JRootPane root, boolean windowIsActive) {
        setIcon(windowIsActive ? icon : iconInactive);
        return this;
    }
}
