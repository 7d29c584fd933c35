/*
 * Handles the response of a city lookup for the KYC form. It hides the loading indicator, looks
 * for the first returned city whose name contains the searched text, and reports found or not
 * found to the presenter's view. When a city matches and a stored KYC city value is non-empty, it
 * sends a second request with the matched city's id. NationalityLookupCallback handles that
 * response and uses the stored value as its search text.
 */
package app.kyc.form;

import app.text.BaseResponseHandler;

import app.api3.ApiClient;
import app.api3.ApiRequest;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.bases.BasePresenter;

import app.kyc.identity.ChooseIdentityPresenter;

import java.util.List;

import strings.StringUtils2;

public final class CityLookupCallback extends BaseResponseHandler<List<GeneralModel>> {
    public final ChooseIdentityPresenter presenter;
    public final String cityName;

    public CityLookupCallback(ChooseIdentityPresenter presenter, String cityName) {
        this.presenter = presenter;
        this.cityName = cityName;
    }

    @Override
    public final void onFailure(String message) {
        ((KycView) this.presenter.view).hideLoading();
        ((KycView) this.presenter.view).onCityNotFound();
    }

    @Override
    public final void onSuccess(ResponseModel<List<GeneralModel>> data) {
        ((KycView) this.presenter.view).hideLoading();
        // An empty search text reports not found without scanning the response list.
        if (!this.cityName.equals("")) {
            GeneralModel item = null;
            List<GeneralModel> items = data.data;
            String cityName = this.cityName;
            if (items != null) {
                // first entry whose name contains the searched text, ignoring case
                for (GeneralModel element : items) {
                    // Both sides are lower-cased before the substring test, so a search for
                    // "Jakarta" matches an entry named "DKI JAKARTA".
                    if (cityName != null
                            && StringUtils2.contains(element.name.toLowerCase(), cityName.toLowerCase(), false)) {
                        item = element;
                        break;
                    }
                }
            }

            GeneralModel finalItem = item;
            if (finalItem != null) {
                ((KycView) this.presenter.view).onCityFound(finalItem);
                BasePresenter basePresenter = this.presenter;
                // Reads the stored city value from the kyc_data preferences; the follow-up request
                // is sent only when this value is non-empty.
                String cityId = basePresenter.state.getString(basePresenter.context, "kyc_data", "SHARED_PREF_KEY_KYC_CITY");
                if (!cityId.equals("")) {
                    ChooseIdentityPresenter presenter = this.presenter;
                    String selectedId = finalItem.id;
                    ((KycView) presenter.view).showLoading();
                    ApiClient apiClient = presenter.storage;
                    NationalityLookupCallback callback = new NationalityLookupCallback(presenter, cityId);
                    // The request carries the matched city's id and the argument 1, and its
                    // response goes to the nationality callback built just above.
                    apiClient.requestRunner.execute(new ApiRequest(apiClient, selectedId, 1), callback);
                }
            } else {
                ((KycView) this.presenter.view).onCityNotFound();
            }
        } else {
            ((KycView) this.presenter.view).onCityNotFound();
        }
    }
}
