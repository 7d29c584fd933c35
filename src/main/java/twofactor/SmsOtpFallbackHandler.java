/*
 * Handles the SMS OTP response for TwoFactorPresenter. Both outcomes hide loading first. An error
 * goes to showSmsError. A success shows the server's message, then tracks the SMS OTP event.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import app.text.BaseResponseHandler;

public final class SmsOtpFallbackHandler extends BaseResponseHandler<Void> {

    public final TwoFactorPresenter presenter;

    public SmsOtpFallbackHandler(TwoFactorPresenter presenter) {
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
