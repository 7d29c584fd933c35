package auth;

import android.content.Context;

import app.api3.ApiClient;
import app.dialog3.ApiHelper;

/**
 * Where the login flow's OTP requests go: its own pinned ApiClient, and the runner that sends a
 * request with the stored key and reports to a response handler.
 */
public final class AuthRepository {

    public final Context context;

    public final ApiClient apiClient;

    public final ApiHelper executor;

    public AuthRepository(Context context) {
        this.context = context;
        this.apiClient = new ApiClient(context);
        this.executor = apiClient.localStore;
    }
}
