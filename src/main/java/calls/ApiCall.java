package calls;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.EnableGAuthResponse;

import java.util.Map;

import retrofit2.Call;

/**
 * The second step of enabling Google Authenticator (GAuthSubmitFunction): the secret, the
 * verification type (null when none) and the verification fields. Kind 3 is the only request.
 */
public final class ApiCall implements ApiService<EnableGAuthResponse> {

    public final ApiClient apiClient;

    public final String secretKey;

    public final Integer type;

    public final Map<String, String> fields;

    public final int kind;

    public ApiCall(ApiClient apiClient, String secretKey, Integer type, Map<String, String> fields, int kind) {
        this.apiClient = apiClient;
        this.secretKey = secretKey;
        this.type = type;
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<EnableGAuthResponse>> fetchData(String key) {
        if (kind == 3) {
            return apiClient.pinnedApiService.enableGAuthStep2(key, secretKey, type, fields);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
