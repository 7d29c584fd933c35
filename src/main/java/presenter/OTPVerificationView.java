package presenter;

import base.RequestCallback;

/**
 * Contract for the screen that offers the OTP channels (SMS or missed call): the presenter opens
 * the chosen channel's verification once its code is sent, or reports why it was not.
 */
public interface OTPVerificationView extends RequestCallback {

    /** The missed call was placed; citcallPhone is the number it comes from. */
    void openCitcallVerification(String citcallPhone);

    /** The SMS code was sent. */
    void openSmsVerification();

    void showError(String message);

    void showWarning(String message);
}
