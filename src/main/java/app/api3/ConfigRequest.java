package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the Google Authenticator setup (secret and QR) through the V2 ApiClient (type 0), from
 * profile/enable-gauth.
 */
public final class ConfigRequest implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public ConfigRequest(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 0) {
            return apiClient.pinnedApiService.getGAuthConfig(key);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
