package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the cities of a province through the V2 ApiClient (type 1), for the KYC nationality lookup.
 */
public final class ApiRequest implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public final String provinceId;

    public ApiRequest(ApiClient apiClient, String provinceId, int type) {
        this.apiClient = apiClient;
        this.provinceId = provinceId;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 1) {
            return apiClient.pinnedApiService.getCities(provinceId);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
