package twofactor;

import dialog.ResultEvent;
import id.co.alrozo.R;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import app.text.BaseResponseHandler;
import app.verification2.VerificationCodeState;

/**
 * Unlike the other Citcall handlers, missing tokens are reported as an error, not as success with
 * empty tokens.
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
        // Null data or fewer than two tokens is reported as an error instead of showing success.
        if (model == null || model.data == null || model.data.token == null || model.data.token.size() < 2) {
            presenter.view.showCitcallError(presenter.context.getString(R.string.please_try_again));
            return;
        }
        VerificationCodeState.getInstance().setPhone(model.data.token.get(0), model.data.token.get(1));
        ((ResultEvent) presenter.tracker).track("TWO_FACTOR_TYPE_OTP_CITCALL");

        presenter.view.showCitcallSuccess();
    }
}
