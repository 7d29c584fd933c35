/*
 * Handles an SMS OTP response for TwoFactorPresenter. Loading is hidden first. An error message
 * goes to showSmsError, while success shows the response message and afterwards tracks the SMS OTP
 * event.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import app.text.BaseResponseHandler;

public final class SmsOtpVerifyHandler extends BaseResponseHandler<Void> {

    public final TwoFactorPresenter presenter;

    public SmsOtpVerifyHandler(TwoFactorPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onError(String message) {
        presenter.view.hideLoading();
        presenter.view.showSmsError(message);
    }

    @Override
    public final void onSuccess(ResponseModel<Void> model) {
        presenter.view.hideLoading();

        presenter.view.showSmsSuccess(model.message);
        ((ResultEvent) presenter.tracker).track("TWO_FACTOR_TYPE_OTP_SMS");
    }
}
