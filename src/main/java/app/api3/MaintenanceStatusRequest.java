package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Checks the service again from the maintenance screen through the V2 ApiClient (type 4): the
 * general version call, which ApiHelper answers with the maintenance screen while the service is
 * down.
 */
public final class MaintenanceStatusRequest implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public MaintenanceStatusRequest(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 4) {
            return apiClient.pinnedApiService.getVersion();
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
