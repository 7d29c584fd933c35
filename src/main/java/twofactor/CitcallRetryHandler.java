/*
 * Handles a Citcall response for TwoFactorPresenter, hiding the loading indicator before either
 * outcome. Errors forward the message to showCitcallError. Success saves token 0 and token 1 into
 * the VerificationCodeState singleton, records the Citcall OTP event and calls showCitcallSuccess.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import app.text.BaseResponseHandler;
import app.verification2.VerificationCodeState;

public final class CitcallRetryHandler extends BaseResponseHandler<CitcallResponse> {

    public final TwoFactorPresenter presenter;

    public CitcallRetryHandler(TwoFactorPresenter presenter) {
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
            // With one token, get(1) throws and the catch saves two empty strings. A null model,
            // data or list fails the same way, and the view still gets success.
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
