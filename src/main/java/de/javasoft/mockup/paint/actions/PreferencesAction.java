/*
 * Opens the preferences dialog owned by the main frame, listed as "Options..." with mnemonic O and
 * a wrench icon but no accelerator.
 */
package de.javasoft.mockup.paint.actions;

import de.javasoft.mockup.paint.SyntheticaPaintMockup;
import de.javasoft.mockup.paint.dialogs.PreferencesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

/**
 * The PreferencesAction displays the main menu options dialog {@link de.javasoft.mockup.paint.dialogs.PreferencesDialog}
 */
public class PreferencesAction extends BaseAction {

    /**
     * Creates a new instance.
     */
    public PreferencesAction() {
        super("Options...", KeyEvent.VK_O, "fugue/wrench-screwdriver.png", null);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        JFrame f = SyntheticaPaintMockup.getInstance();
        PreferencesDialog pd = new PreferencesDialog(f);
        // The fixed 550 x 400 size is set before centring, so the dialog is placed according to
        // its final size.
        pd.setSize(550, 400);
        pd.setLocationRelativeTo(f);
        pd.setVisible(true);
    }
}
