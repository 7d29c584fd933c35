/*
 * Turns the outcome of the disable request sent by SubmitClickListener into view calls. The
 * loading indicator shown before the request is hidden in both cases, then the view hears of
 * success or gets the failure message. The presenter's view is cast to GAuthView, so it must
 * implement that interface.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.kyc.identity.ChooseIdentityPresenter;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

public final class DisableGAuthCallback extends BaseResponseHandler<Void> {
    public final ChooseIdentityPresenter presenter;

    public DisableGAuthCallback(ChooseIdentityPresenter chooseIdentityPresenter) {
        this.presenter = chooseIdentityPresenter;
    }

    @Override // app.text.BaseResponseHandler
    public final void onSuccess(ResponseModel<Void> responseModel) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onDisableGAuthSuccess();
    }

    @Override // app.text.BaseResponseHandler
    public final void onFailure(String str) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onDisableGAuthFailed(str);
    }
}
