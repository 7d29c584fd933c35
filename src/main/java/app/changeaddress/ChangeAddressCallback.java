package app.changeaddress;

import app.presenter.ChangeAddressPresenter;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * Result of ChangeAddressRequest: progress is hidden first, then the view hears of the saved
 * address or gets the failure message unchanged.
 */
public final class ChangeAddressCallback extends BaseResponseHandler<Void> {
    public final ChangeAddressPresenter presenter;

    public ChangeAddressCallback(ChangeAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ResponseModel<Void> responseModel) {
        ((ChangeAddressView) presenter.view).hideProgress();
        ((ChangeAddressView) presenter.view).onChangeAddressSuccess();
    }

    @Override
    public final void onFailure(String message) {
        ((ChangeAddressView) presenter.view).hideProgress();
        ((ChangeAddressView) presenter.view).showErrorMessage(message);
    }
}
