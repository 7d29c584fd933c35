package app.presenter;

import android.content.Context;

import app.api3.ApiClient;
import app.changeaddress.ChangeAddressView;

/**
 * Holds the change-address screen and the ApiClient its address request goes through; the screen
 * sends the request and ChangeAddressCallback reports back to the view.
 */
public final class ChangeAddressPresenter {

    /** Set by the screen after construction. */
    public ChangeAddressView view;

    public final ApiClient apiClient;

    public ChangeAddressPresenter(Context context) {
        this.apiClient = new ApiClient(context);
    }
}
