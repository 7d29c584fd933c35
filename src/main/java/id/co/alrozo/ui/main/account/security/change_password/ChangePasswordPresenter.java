/*
 * Sends a change-password request on the API client's request executor and reports the outcome to
 * the attached view. changePassword shows loading first, then each of the three handler callbacks
 * hides loading before showing its own result, so the indicator is cleared on every completion
 * path.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import app.text.BaseResponseHandler;

import android.content.Context;

import app.api3.ApiClient;
import api.ChangePasswordCall;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.ChangePasswordResponse;
import id.co.alrozo.ui.bases.BasePresenter;

import java.util.Map;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    public ChangePasswordPresenter(Context context) {
        super(context);
    }

    /**
     * All four arguments go unchanged into ChangePasswordCall; the view inherited from
     * BasePresenter must be attached before this runs, since showLoading is called on it at once.
     */
    public final void changePassword(String oldPassword, String newPassword, String confirmPassword, Map<String, String> map) {
        this.view.showLoading();
        ApiClient apiClient = this.storage;
        apiClient.requestExecutor.execute(new ChangePasswordCall(apiClient, oldPassword, newPassword, confirmPassword, map), new BaseResponseHandler<ChangePasswordResponse>() {
            @Override // app.text.BaseResponseHandler
            public final void onError(String message) {
                ChangePasswordPresenter.this.view.hideLoading();
                ChangePasswordPresenter.this.view.showErrorMessage(message);
            }

            @Override // app.text.BaseResponseHandler
            public final void onFailure(ResponseModel<ChangePasswordResponse> responseModel, String message) {
                ChangePasswordPresenter.this.view.hideLoading();
                ChangePasswordPresenter.this.view.showErrorResponse(responseModel, message);
            }

            @Override // app.text.BaseResponseHandler
            public final void onSuccess(ResponseModel<ChangePasswordResponse> responseModel) {
                ChangePasswordPresenter.this.view.hideLoading();
                ChangePasswordPresenter.this.view.showSuccess();
            }
        });
    }
}
