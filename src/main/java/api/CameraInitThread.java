package api;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads the list of relationships (kind 0) through the pinned ApiClient, for the KYC
 * relationship picker (RelationshipActivity).
 */
public final class CameraInitThread implements ApiService {

    public final ApiClient apiClient;

    public final int kind;

    public CameraInitThread(ApiClient apiClient, int kind) {
        this.apiClient = apiClient;
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (kind == 0) {
            return apiClient.pinnedApiService.getRelatives();
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
