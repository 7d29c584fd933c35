package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Asks for a password reset email through the V2 ApiClient (type 1) for the email in first.
 */
public final class ResetPasswordRequest implements ApiService {

    public final ApiClient apiClient;

    public final String first;

    public final int type;

    public ResetPasswordRequest(ApiClient apiClient, String first, int type) {
        this.apiClient = apiClient;
        this.first = first;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 1) {
            return apiClient.pinnedApiService.forgotPassword(first);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
