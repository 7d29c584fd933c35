package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Sends the sign-up verification email again through the V2 ApiClient (type 1) to the email in
 * first.
 */
public final class ResendEmailRequest implements ApiService {

    public final ApiClient apiClient;

    public final String first;

    public final int type;

    public ResendEmailRequest(ApiClient apiClient, String first, int type) {
        this.apiClient = apiClient;
        this.first = first;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 1) {
            return apiClient.pinnedApiService.resendVerificationEmail(first);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
