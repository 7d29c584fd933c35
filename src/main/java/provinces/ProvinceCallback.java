package provinces;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;

/**
 * Forwards the province request result to the presenter's view: the list as received (the screen
 * filters it), or the error.
 */
public final class ProvinceCallback extends BaseResponseHandler<List<GeneralModel>> {
    public final ProvincePresenter presenter;

    public ProvinceCallback(ProvincePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<List<GeneralModel>> response) {
        presenter.view.showProvinces(response.data);
    }

    @Override
    public void onError(String message) {
        presenter.view.showError(message);
    }
}
