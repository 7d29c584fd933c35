package sms;

import base.RequestCallback;

/**
 * Contract for the SMS verification screen: SendSmsCallback reports the code request's result
 * through it.
 */
public interface SmsVerificationView extends RequestCallback {

    void showMessage(String message);

    void showError(String message);
}
