package relationships;

import app.text.BaseResponseHandler;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.models.response.ListModel;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

/**
 * Forwards the relationships of general/relative, which come as a list payload, to the
 * presenter's view, which must be a RelationshipView; a response without a list shows the empty
 * state there.
 */
public final class RelationshipCallback extends BaseResponseHandler<ListModel<GeneralModel>> {
    public final ChooseIdentityPresenter presenter;

    public RelationshipCallback(ChooseIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseModel<ListModel<GeneralModel>> response) {
        ListModel<GeneralModel> data = response.data;
        ((RelationshipView) presenter.view).showRelationships(data != null ? data.list : null);
    }

    @Override
    public void onError(String message) {
        ((RelationshipView) presenter.view).showError(message);
    }
}
