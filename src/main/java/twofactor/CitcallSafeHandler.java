/*
 * Processes a Citcall response for TwoFactorPresenter. Loading is hidden first either way. A
 * failure shows the given message as a Citcall error. A success writes the first two tokens to
 * VerificationCodeState, records the Citcall OTP event on the tracker and shows success.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import app.text.BaseResponseHandler;
import app.verification2.VerificationCodeState;

public final class CitcallSafeHandler extends BaseResponseHandler<CitcallResponse> {

    public final TwoFactorPresenter presenter;

    public CitcallSafeHandler(TwoFactorPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onError(String message) {
        presenter.view.hideLoading();
        presenter.view.showCitcallError(message);
    }

    @Override
    public final void onSuccess(ResponseModel<CitcallResponse> model) {
        presenter.view.hideLoading();
        try {
            // Any exception here, such as a missing data object or a list shorter than two, leads
            // to the catch, which stores empty tokens and reports success anyway.
            VerificationCodeState.getInstance().setPhone(model.data.token.get(0), model.data.token.get(1));
            ((ResultEvent) presenter.tracker).track("TWO_FACTOR_TYPE_OTP_CITCALL");

            presenter.view.showCitcallSuccess();
        } catch (Exception e) {
            // fall back to empty tokens when the response does not carry them
            VerificationCodeState.getInstance().setPhone("", "");
            ((ResultEvent) presenter.tracker).track("TWO_FACTOR_TYPE_OTP_CITCALL");

            presenter.view.showCitcallSuccess();
        }
    }
}
