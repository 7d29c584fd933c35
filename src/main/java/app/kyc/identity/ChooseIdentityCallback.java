/*
 * Takes the outcome of the identity options request and passes it to the presenter's view, which
 * is cast to ChooseIdentityView. Either outcome hides the loading state first. It then shows
 * either the error message or the option list from the response's data.
 */
package app.kyc.identity;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.KredibelOptionModel;

import java.util.List;

public final class ChooseIdentityCallback extends BaseResponseHandler<List<KredibelOptionModel>> {
    public final ChooseIdentityPresenter presenter;

    public ChooseIdentityCallback(ChooseIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String message) {
        ((ChooseIdentityView) presenter.view).hideLoading();
        ((ChooseIdentityView) presenter.view).showError(message);
    }

    @Override
    public final void onSuccess(ResponseModel<List<KredibelOptionModel>> responseModel) {
        ((ChooseIdentityView) presenter.view).hideLoading();
        ((ChooseIdentityView) presenter.view).showIdentityOptions(responseModel.data);
    }
}
