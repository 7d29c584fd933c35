package api;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the cities of a province (kind 1) through the pinned ApiClient, for the KYC city picker
 * (CityOldActivity).
 */
public final class CityListTask implements ApiService {

    public final ApiClient apiClient;

    public final String provinceId;

    public final int kind;

    public CityListTask(ApiClient apiClient, String provinceId, int kind) {
        this.apiClient = apiClient;
        this.provinceId = provinceId;
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (kind == 1) {
            return apiClient.pinnedApiService.getCities(provinceId);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
