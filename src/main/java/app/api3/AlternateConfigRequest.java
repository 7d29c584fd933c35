package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the Google Authenticator setup through the V2 ApiClient (type 0) from the newer
 * auth/gauth/enable path, the one ConfigRequest's toggle switches to.
 */
public final class AlternateConfigRequest implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public AlternateConfigRequest(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 0) {
            return apiClient.pinnedApiService.getGAuthEnableConfig(key);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
