/*
 * Builds, without running it, the current-phone Call with the given key; only type 3 is handled.
 */
package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the account's current phone number through the V2 ApiClient (type 3).
 */
public final class CameraInitThread implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public CameraInitThread(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 3) {
            return apiClient.pinnedApiService.getCurrentPhone(key);
        }
        // Any other type fails here, at fetch time, not when the object is built.
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
