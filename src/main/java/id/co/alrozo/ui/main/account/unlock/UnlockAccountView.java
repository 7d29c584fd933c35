/*
 * Callbacks that the unlock response handlers invoke on the screen. showLoading and hideLoading,
 * which the handlers also call, are not declared here and are inherited through RequestCallback.
 */
package id.co.alrozo.ui.main.account.unlock;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.UnlockAccountResponse;

import mvp.RequestCallback;

public interface UnlockAccountView extends RequestCallback {

    void showUnlockSuccess(String message);

    void showUnlockError(String message);

    void onUnlockResult(ResponseModel<UnlockAccountResponse> responseModel, String message);
}
