/*
 * The handlers call these after hiding loading, with separate error and success methods for SMS
 * and Citcall.
 */
package twofactor;

import callback.RequestCallback;

public interface TwoFactorView extends RequestCallback {

    void showSmsError(String message);

    void showCitcallError(String message);

    void showSmsSuccess(String message);

    void showCitcallSuccess();
}
