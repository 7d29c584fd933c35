package citylist;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ListModel;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

/**
 * Hands the cities of the requested province to the presenter's view; a response without a list
 * shows the empty state there. The view must be an AccountChangeView.
 */
public final class AccountChangeCallback extends BaseResponseHandler<ListModel<GeneralModel>> {

    public final AccountChangePresenter presenter;

    public AccountChangeCallback(AccountChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<ListModel<GeneralModel>> response) {
        ListModel<GeneralModel> data = response.data;
        ((AccountChangeView) presenter.view).showCities(data != null ? data.list : null);
    }

    @Override
    public void onError(String message) {
        ((AccountChangeView) presenter.view).showError(message);
    }
}
