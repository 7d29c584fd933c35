package citylist;

import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;

/**
 * Contract of the KYC city list screen (CityOldActivity). AccountChangeCallback casts the
 * presenter's view to this type.
 */
public interface AccountChangeView {
    /** One of "loading", "empty" or "normal". */
    void showState(String state);

    void showCities(List<GeneralModel> cities);

    void showError(String message);
}
