/*
 * An action that does nothing; it runs when OK is pressed on the profile-save failure dialog.
 */
package id.co.alrozo.ui.main.account.profile.additionalprofile;

import app.network.ActionCallback;

public final class AdditionalProfileDismissCallback implements ActionCallback {

    @Override
    public final void onAction() {
        // do nothing
    }
}
