package nationality;

import base.RequestCallback;

import java.util.List;

/**
 * Contract for the nationality screen. NationalityLoadCallback casts the presenter's view to this
 * type. showState takes "loading", "normal" or "empty".
 */
public interface NationalityView extends RequestCallback {

    void showNationalities(List<String> nationalities);

    void showState(String state);

    void showError(String error);
}
