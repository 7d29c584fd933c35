package repository;

import android.content.Context;

import app.api3.ApiClient;
import app.dialog3.ApiHelper;

/**
 * The account requests' client: an {@link ApiClient} of its own, whose request runner
 * (requestExecutor) sends the account calls built on it.
 */
public final class AccountRepository {
    public final ApiClient apiClient;
    public final ApiHelper requestExecutor;

    public AccountRepository(Context context) {
        this.apiClient = new ApiClient(context);
        this.requestExecutor = apiClient.requestExecutor;
    }
}
