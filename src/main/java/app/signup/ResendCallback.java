package app.signup;

import app.presenter.ProvincePresenter;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.VerifyEmailModel;

/**
 * Result of resending the verification email: loading is hidden, then the view shows the
 * server's message as success or the failure message.
 */
public final class ResendCallback extends BaseResponseHandler<VerifyEmailModel> {
    public final ProvincePresenter presenter;

    public ResendCallback(ProvincePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ResponseModel<VerifyEmailModel> response) {
        presenter.view.hideLoading();
        presenter.view.showResendSuccess(response.message);
    }

    @Override
    public final void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.showResendError(message);
    }
}
