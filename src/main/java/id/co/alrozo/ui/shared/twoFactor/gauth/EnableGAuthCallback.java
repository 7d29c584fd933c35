/*
 * Reports the enable request sent by GAuthSubmitFunction back to the GAuthView. Each of the three
 * outcomes hides the loading indicator, then notifies the view in its own way.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import androidx.annotation.NonNull;

import app.kyc.identity.ChooseIdentityPresenter;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.EnableGAuthResponse;

public final class EnableGAuthCallback extends BaseResponseHandler<EnableGAuthResponse> {
    public final ChooseIdentityPresenter presenter;

    public EnableGAuthCallback(ChooseIdentityPresenter chooseIdentityPresenter) {
        this.presenter = chooseIdentityPresenter;
    }

    @Override // app.text.BaseResponseHandler
    public final void onSuccess(@NonNull ResponseModel<EnableGAuthResponse> responseModel) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onEnableGAuthSuccess();
    }

    /**
     * Here the view gets both the response and the message, while plain onSuccess passes it
     * neither.
     */
    @Override // app.text.BaseResponseHandler
    public final void onSuccessWithMessage(ResponseModel<EnableGAuthResponse> responseModel, String str) {
        ((GAuthView) this.presenter.view).hideLoading();
        ((GAuthView) this.presenter.view).onEnableGAuthResponse(responseModel, str);
    }

    /**
     * Failure only clears the loading indicator; the message is not forwarded to the view.
     */
    @Override // app.text.BaseResponseHandler
    public final void onFailure(String str) {
        ((GAuthView) this.presenter.view).hideLoading();
    }
}
