/*
 * Callbacks the change-password presenter drives: loading on, then for each request loading off
 * followed by one of the error message, error response or success methods.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.ChangePasswordResponse;

import callbacks.RequestCallback;

public interface ChangePasswordView extends RequestCallback {
    @Override // callbacks.RequestCallback
    void hideLoading();

    @Override // callbacks.RequestCallback
    void showLoading();

    void showErrorMessage(String message);

    void showErrorResponse(ResponseModel<ChangePasswordResponse> responseModel, String message);

    void showSuccess();
}
