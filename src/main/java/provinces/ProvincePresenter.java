package provinces;

import android.content.Context;

import app.api3.ApiClient;

import id.co.alrozo.ui.bases.BasePresenter;

/**
 * The province screen's presenter: the screen attaches itself as the view, and the province list
 * is requested through the presenter's client.
 */
public final class ProvincePresenter extends BasePresenter<ProvinceView> {
    /** BasePresenter's storage client, under the name the screen reads it by. */
    public final ApiClient apiClient;

    public ProvincePresenter(Context context) {
        super(context);
        this.apiClient = this.storage;
    }
}
