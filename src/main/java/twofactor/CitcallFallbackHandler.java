/*
 * Handles the Citcall request response for TwoFactorPresenter, hiding the loading indicator first
 * in both outcomes. An error passes the server message to the view. Success stores the first two
 * tokens in the shared VerificationCodeState singleton, tracks the Citcall OTP event and shows
 * success.
 */
package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import app.text.BaseResponseHandler;
import app.verification2.VerificationCodeState;

public final class CitcallFallbackHandler extends BaseResponseHandler<CitcallResponse> {

    public final TwoFactorPresenter presenter;

    public CitcallFallbackHandler(TwoFactorPresenter presenter) {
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
            // A null model or data, a null token list or fewer than two entries throws here. The
            // catch then stores empty tokens and still reports success.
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
