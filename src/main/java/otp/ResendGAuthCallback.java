package otp;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The result of the Google Authenticator flows' SMS code resend: hides loading, then reports the new code as sent (with the server's
 * message) or the resend as failed.
 */
public final class ResendGAuthCallback extends BaseResponseHandler<Void> {
    public final OTPVerificationPresenter presenter;

    public ResendGAuthCallback(OTPVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<Void> response) {
        presenter.view.hideLoading();
        presenter.view.onOtpSent(response.message, null);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.onResendFailed(message);
    }
}
