package citylist;

import android.content.Context;

import app.api3.ApiClient;

/**
 * The city list screen's presenter: its view is the screen (an AccountChangeView), and the list is
 * requested through the presenter's own client.
 */
public final class AccountChangePresenter {

    /** The attached screen; null until the screen attaches itself. */
    public Object view;

    public final Context context;

    public final ApiClient apiClient;

    public AccountChangePresenter(Context context) {
        this.context = context;
        this.apiClient = new ApiClient(context);
    }
}
