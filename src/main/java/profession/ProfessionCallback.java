/*
 * Routes the result of a request for a list of GeneralModel entries to the presenter's view: the
 * data on success, the message on error.
 */
package profession;

import app.text.BaseResponseHandler;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;

public final class ProfessionCallback extends BaseResponseHandler<List<GeneralModel>> {
    public final ChooseIdentityPresenter presenter;

    public ProfessionCallback(ChooseIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<List<GeneralModel>> response) {
        // presenter.view must implement ProfessionView or the cast throws ClassCastException; a
        // null data list is handed on as is.
        List<GeneralModel> data = response.data;
        ((ProfessionView) presenter.view).showProfessions(data);
    }

    @Override
    public void onError(String message) {
        ((ProfessionView) presenter.view).showError(message);
    }
}
