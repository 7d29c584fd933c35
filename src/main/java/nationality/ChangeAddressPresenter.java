package nationality;

import android.content.Context;

import app.api3.ApiClient;

import id.co.alrozo.ui.bases.BasePresenter;

/**
 * The nationality screen's presenter: the screen attaches itself as the view, and the country
 * list is requested through the presenter's client.
 */
public final class ChangeAddressPresenter extends BasePresenter<NationalityView> {
    /** BasePresenter's storage client, under the name the screen reads it by. */
    public final ApiClient apiClient;

    public ChangeAddressPresenter(Context context) {
        super(context);
        this.apiClient = this.storage;
    }
}
