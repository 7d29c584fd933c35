package presenter;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The result of an SMS code request on the OTP channel screen: hides the loading the request
 * showed, then opens the SMS verification, or shows the error.
 */
public final class LoginCallback extends BaseResponseHandler<Void> {
    public final OTPVerificationOptionPresenter presenter;

    public LoginCallback(OTPVerificationOptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<Void> response) {
        presenter.view.hideLoading();
        presenter.view.openSmsVerification();
    }

    @Override
    public void onError(String message) {
        presenter.view.hideLoading();
        presenter.view.showError(message);
    }
}
