package app.kyc.identity;

import android.content.Context;

import app.api3.ApiClient;
import id.co.alrozo.ui.bases.BasePresenter;

/**
 * Adds nothing to BasePresenter but {@link #apiClient}. ChooseIdentityCallback reads its view field.
 */
public final class ChooseIdentityPresenter extends BasePresenter {
    /** BasePresenter's storage client, under the name the KYC and phone screens read it by. */
    public final ApiClient apiClient;

    public ChooseIdentityPresenter(Context context) {
        super(context);
        this.apiClient = this.storage;
    }
}
