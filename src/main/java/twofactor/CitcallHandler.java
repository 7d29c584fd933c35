package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import app.text.BaseResponseHandler;
import app.verification2.VerificationCodeState;

/**
 * Unlike the other Citcall handlers, this one has no fallback for missing tokens.
 */
public final class CitcallHandler extends BaseResponseHandler<CitcallResponse> {

    public final TwoFactorPresenter presenter;

    public CitcallHandler(TwoFactorPresenter presenter) {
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
        // Null data or fewer than two tokens throws out of onSuccess after loading is hidden, so
        // success is never shown.
        VerificationCodeState.getInstance().setPhone(model.data.token.get(0), model.data.token.get(1));
        ((ResultEvent) presenter.tracker).track("TWO_FACTOR_TYPE_OTP_CITCALL");

        presenter.view.showCitcallSuccess();
    }
}
