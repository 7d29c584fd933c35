/*
 * View side of the lost-authenticator request: a titled dialog on success, the raw response with
 * its message on failure, and a plain message on error.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import app.mvp.RequestCallback;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.LostGAuthResponse;

public interface LostGAuthView extends RequestCallback {

    void showLostGAuthDialog(String message, String description);

    void showLostGAuthResult(ResponseModel<LostGAuthResponse> data, String message);

    void showErrorMessage(String message);
}
