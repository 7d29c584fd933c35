/*
 * Callbacks through which the response handlers in this package report to the screen; showLoading
 * and hideLoading, which they also call, come from RequestCallback.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.EnableGAuthResponse;

import mvp.RequestCallback;

public interface GAuthView extends RequestCallback {
    void onDeleteAccountFailed(String str);

    void onContinue();

    void onDisableGAuthFailed(String str);

    void onDisableGAuthSuccess();

    void onEnableGAuthResponse(ResponseModel<EnableGAuthResponse> responseModel, String str);

    void onEnableGAuthSuccess();

    void onVerifyPinFailed(String str);

    void onVerifyPinSuccess();
}
