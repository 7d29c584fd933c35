package app.signup;

import mvp.RequestCallback;

/** The verify-email screen: the loading state and the outcome of resending the email. */
public interface VerifyEmailView extends RequestCallback {
    void showResendSuccess(String message);

    void showResendError(String message);
}
