package app.account;

import changephone.AccountChangePresenter;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * Result of ResetPasswordRequest: loading is hidden first, then the view shows the server's
 * message ("" when there is none) as success, or the failure message as error.
 */
public final class ForgotPasswordRequestCallback extends BaseResponseHandler<Void> {
    public final AccountChangePresenter presenter;

    public ForgotPasswordRequestCallback(AccountChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ResponseModel<Void> responseModel) {
        ForgotPasswordView view = (ForgotPasswordView) presenter.view;
        view.hideLoading();
        String message = responseModel != null ? responseModel.message : null;
        view.showSuccess(message != null ? message : "");
    }

    @Override
    public final void onFailure(String message) {
        ForgotPasswordView view = (ForgotPasswordView) presenter.view;
        view.hideLoading();
        view.showError(message);
    }
}
