package sms;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The result of the SMS code request: hides the loading the screen showed, then shows the
 * server's message, or the error.
 */
public final class SendSmsCallback extends BaseResponseHandler<Void> {
    public final SmsVerificationPresenter presenter;

    public SendSmsCallback(SmsVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<Void> response) {
        presenter.view.hideLoading();
        presenter.view.showMessage(response.message);
    }

    @Override
    public void onError(String message) {
        presenter.view.hideLoading();
        presenter.view.showError(message);
    }
}
