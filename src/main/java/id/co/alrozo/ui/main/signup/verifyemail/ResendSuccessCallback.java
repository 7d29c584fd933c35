package id.co.alrozo.ui.main.signup.verifyemail;

import app.network.ActionCallback;

/**
 * Callback for success resend email
 */
final class ResendSuccessCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Empty Action
    }
}
