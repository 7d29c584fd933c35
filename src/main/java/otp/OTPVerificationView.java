package otp;

import base.RequestCallback;

/**
 * Contract for the OTP code screen: the presenter's callbacks report the code requests and the
 * verification through it.
 */
public interface OTPVerificationView extends RequestCallback {

    void showMessage(String message);

    /** A new code was sent; phoneNumber is the number a missed call comes from (null for SMS). */
    void onOtpSent(String message, String phoneNumber);

    void onResendFailed(String message);

    void onRequestError(String message);

    void onVerificationFailed(String message);

    void onLoginSuccess();

    void onGoogleAuthStepSuccess();
}
