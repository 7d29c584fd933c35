package relationships;

import app.text.BaseResponseHandler;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;

/**
 * Forwards the relationship request result to the presenter's view, which must be a
 * RelationshipView.
 */
public final class RelationshipCallback extends BaseResponseHandler<List<GeneralModel>> {
    public final ChooseIdentityPresenter presenter;

    public RelationshipCallback(ChooseIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<List<GeneralModel>> response) {
        ((RelationshipView) presenter.view).showRelationships(response.data);
    }

    @Override
    public void onError(String message) {
        ((RelationshipView) presenter.view).showError(message);
    }
}
