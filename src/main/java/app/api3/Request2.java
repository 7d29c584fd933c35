package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Sends the delete-account confirmation email through the V2 ApiClient (type 0), with the reason
 * in first and the resend_email value in second.
 */
public final class Request2 implements ApiService {

    public final ApiClient apiClient;

    public final String first;

    public final String second;

    public final int type;

    public Request2(ApiClient apiClient, String first, String second, int type) {
        this.apiClient = apiClient;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 0) {
            return apiClient.pinnedApiService.sendDeleteAccountEmail(key, first, second);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
