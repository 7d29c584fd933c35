package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the province list through the V2 ApiClient (type 4), for the KYC city lookup.
 */
public final class ApiCall implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public ApiCall(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 4) {
            return apiClient.pinnedApiService.getProvinces();
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
