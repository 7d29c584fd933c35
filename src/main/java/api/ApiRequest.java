package api;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the account's current phone number through the pinned ApiClient (kind 3), for the
 * verify-phone screen (AccountVerifyPhone).
 */
public final class ApiRequest implements ApiService {

    public final ApiClient apiClient;

    public final int kind;

    public ApiRequest(ApiClient apiClient, int kind) {
        this.apiClient = apiClient;
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (kind == 3) {
            return apiClient.pinnedApiService.getCurrentPhone(key);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
