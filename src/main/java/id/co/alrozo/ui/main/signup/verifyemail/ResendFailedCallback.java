package id.co.alrozo.ui.main.signup.verifyemail;

import app.network.ActionCallback;

/**
 * Callback for failed resend email
 */
final class ResendFailedCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Empty Action
    }
}
