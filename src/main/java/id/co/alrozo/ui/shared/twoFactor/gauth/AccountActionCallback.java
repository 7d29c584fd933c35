/*
 * Relays the outcome of a request to the GAuthView behind a ChooseIdentityPresenter. Both outcomes
 * first hide the loading indicator. Success then moves the screen on, and failure passes the
 * server message to the view. SubmitClickListener uses it for the INTENT_ENABLE_GAUTH submission.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.kyc.identity.ChooseIdentityPresenter;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

public final class AccountActionCallback extends BaseResponseHandler<Void> {
    public final ChooseIdentityPresenter presenter;

    public AccountActionCallback(ChooseIdentityPresenter chooseIdentityPresenter) {
        this.presenter = chooseIdentityPresenter;
    }

    @Override // app.text.BaseResponseHandler
    public final void onSuccess(ResponseModel<Void> responseModel) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onContinue();
    }

    @Override // app.text.BaseResponseHandler
    public final void onFailure(String str) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onDeleteAccountFailed(str);
    }
}
