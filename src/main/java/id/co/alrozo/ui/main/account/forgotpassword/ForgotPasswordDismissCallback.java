/*
 * An action that does nothing; it runs when OK is pressed on the reset-failure dialog.
 */
package id.co.alrozo.ui.main.account.forgotpassword;

import app.network.ActionCallback;

public final class ForgotPasswordDismissCallback implements ActionCallback {

    @Override
    public final void onAction() {
        // do nothing
    }
}
