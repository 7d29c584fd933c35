package otp;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The result of enabling Google Authenticator with an SMS code (gauth/enable_step_2): hides
 * loading, then opens the step's result, or reports the request's error.
 */
public final class EnableGauthSmsCallback extends BaseResponseHandler<Void> {
    public final OTPVerificationPresenter presenter;

    public EnableGauthSmsCallback(OTPVerificationPresenter presenter) {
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
