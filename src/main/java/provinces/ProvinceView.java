package provinces;

import id.co.alrozo.models.response.account.GeneralModel;

import base.RequestCallback;

import java.util.List;

/**
 * Contract for the province screen. ProvinceCallback casts the presenter's view to this type.
 * showState takes "loading", "normal" or "empty".
 */
public interface ProvinceView extends RequestCallback {

    void showProvinces(List<GeneralModel> provinces);

    void showState(String state);

    void showError(String error);
}
