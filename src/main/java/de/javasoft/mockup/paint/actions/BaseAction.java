package de.javasoft.mockup.paint.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Base class for action having an icon path.
 */
public class BaseAction extends AbstractAction {
    /**
     * Icon names passed to the constructor are resolved against this prefix, e.g. "fugue/door.png"
     * becomes "/resources/icons/fugue/door.png".
     */
    private String iconPath = "/resources/icons/";

    /**
     * Creates a new instance.
     *
     * @param text     The name of the action
     * @param mnemonic The mnemonic key
     * @param iconPath The relative icon path
     * @param key      The accelerator key
     */
    public BaseAction(String text, int mnemonic, String iconPath, KeyStroke key) {
        putValue(Action.NAME, text);
        putValue(Action.MNEMONIC_KEY, mnemonic);
        // A null icon path leaves SMALL_ICON unset. loadIcon can be overridden and runs before any
        // subclass field initializers.
        if (iconPath != null) putValue(Action.SMALL_ICON, loadIcon(iconPath));
        putValue(Action.ACCELERATOR_KEY, key);
    }

    /**
     * Does nothing.
     */
    public void actionPerformed(ActionEvent evt) {
    }

    /**
     * Loads an icon from the file with the given name.
     *
     * @param name The relative path
     * @return The icon
     */
    protected Icon loadIcon(String name) {
        // The leading slash makes this an absolute classpath lookup, so the package of the
        // concrete subclass does not matter.
        return new ImageIcon(getClass().getResource(iconPath + name));
    }
}
