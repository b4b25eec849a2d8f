package de.javasoft.mockup.paint.actions;

import de.javasoft.mockup.paint.SyntheticaPaintMockup;
import de.javasoft.mockup.paint.dialogs.AppAboutDialog;

import java.awt.event.ActionEvent;

/**
 * The AboutAction shows the {@link AppAboutDialog} dialog.
 */
public class AboutAction extends BaseAction {
    /**
     * Creates a new {@link AboutAction} instance.
     */
    public AboutAction() {
        // No icon path and no accelerator are passed, so BaseAction loads no icon and leaves the
        // accelerator null.
        super("About SyntheticaPaint", 'B', null, null);
    }

    //------------------------------------------------ Overridden Methods

    /**
     * Displays the {@link AppAboutDialog}.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        AppAboutDialog.showDialog(SyntheticaPaintMockup.getInstance(), false);
    }
}
