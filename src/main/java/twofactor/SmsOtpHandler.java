/*
 * Processes an SMS OTP response, hiding loading before either branch. A failure is shown through
 * showSmsError. A success passes the response message to showSmsSuccess and then records the SMS
 * OTP event.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import app.text.BaseResponseHandler;

public final class SmsOtpHandler extends BaseResponseHandler<Void> {

    public final TwoFactorPresenter presenter;

    public SmsOtpHandler(TwoFactorPresenter presenter) {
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
