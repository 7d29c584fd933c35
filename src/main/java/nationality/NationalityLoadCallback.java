package nationality;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ListModel;
import id.co.alrozo.models.response.ResponseModel;

import java.util.List;

/**
 * Forwards the country list (general/country) to the presenter's view as the nationalities, or
 * the error. A response without a list shows as an empty one.
 */
public final class NationalityLoadCallback extends BaseResponseHandler<ListModel<String>> {
    public final ChangeAddressPresenter presenter;

    public NationalityLoadCallback(ChangeAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<ListModel<String>> response) {
        ListModel<String> data = response.data;
        List<String> nationalities = data != null ? data.list : null;
        presenter.view.showNationalities(nationalities);
    }

    @Override
    public void onError(String message) {
        presenter.view.showError(message);
    }
}
