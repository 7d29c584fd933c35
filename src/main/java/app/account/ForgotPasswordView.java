package app.account;

import app.base.RequestCallback;

/** The forgot-password screen as its presenter and ForgotPasswordRequestCallback drive it. */
public interface ForgotPasswordView extends RequestCallback {
    /** The reset email went out; message is the server's text. */
    void showSuccess(String message);

    void showError(String message);
}
