/*
 * Reports the PIN check sent by SubmitClickListener's VERIFY path to the GAuthView. The loading
 * indicator is hidden in either case, then the view gets success or the failure message. The
 * response body itself is not read; only the outcome is passed on.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.kyc.identity.ChooseIdentityPresenter;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.VerifyPinModel;

public final class VerifyPinCallback extends BaseResponseHandler<VerifyPinModel> {
    public final ChooseIdentityPresenter presenter;

    public VerifyPinCallback(ChooseIdentityPresenter chooseIdentityPresenter) {
        this.presenter = chooseIdentityPresenter;
    }

    @Override // app.text.BaseResponseHandler
    public final void onSuccess(ResponseModel<VerifyPinModel> responseModel) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onVerifyPinSuccess();
    }

    @Override // app.text.BaseResponseHandler
    public final void onFailure(String str) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onVerifyPinFailed(str);
    }
}
