package otp;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The result of enabling Google Authenticator with a missed-call code (gauth/enable_step_2): hides
 * loading, then opens the step's result, or reports the request's error.
 */
public final class EnableGauthCallCallback extends BaseResponseHandler<Void> {
    public final OTPVerificationPresenter presenter;

    public EnableGauthCallCallback(OTPVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<Void> response) {
        presenter.view.hideLoading();
        presenter.view.onGoogleAuthStepSuccess();
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.onRequestError(message);
    }
}
