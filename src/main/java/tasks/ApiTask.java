package tasks;

import app.api3.ApiClient;
import app.network.ApiService;

import java.util.Map;

import retrofit2.Call;

/**
 * A Google Authenticator request through the pinned ApiClient, chosen by kind. Kind 3 enables it
 * (gauth/enable_step_2) with the secret key, the type (null sends none) and the verification
 * flow's fields.
 */
public final class ApiTask implements ApiService {

    public final ApiClient apiClient;

    public final String secretKey;

    public final Integer type;

    public final Map<String, String> params;

    public final int kind;

    public ApiTask(ApiClient apiClient, String secretKey, Integer type, Map<String, String> params, int kind) {
        this.apiClient = apiClient;
        this.secretKey = secretKey;
        this.type = type;
        this.params = params;
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (kind == 3) {
            return apiClient.pinnedApiService.enableGAuthStep2(key, secretKey, type, params);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
