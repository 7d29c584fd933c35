package relationships;

import id.co.alrozo.models.response.account.GeneralModel;

import base.RequestCallback;

import java.util.List;

/**
 * Contract for the relationship screen. RelationshipCallback casts the presenter's view to this
 * type. showState takes "loading", "normal" or "empty".
 */
public interface RelationshipView extends RequestCallback {

    void showRelationships(List<GeneralModel> models);

    void showState(String state);

    void showError(String error);
}
