package otp;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.VerifyPinModel;

/**
 * The result of the login's missed-call code verification: hides loading, then completes the login, or
 * reports the code as not accepted. The response body is not read.
 */
public final class VerifyCitcallCallback extends BaseResponseHandler<VerifyPinModel> {
    public final OTPVerificationPresenter presenter;

    public VerifyCitcallCallback(OTPVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<VerifyPinModel> response) {
        presenter.view.hideLoading();
        presenter.view.onLoginSuccess();
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.onVerificationFailed(message);
    }
}
