package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * The first step of enabling Google Authenticator on the newer endpoint (GAuthActivity's submit
 * when the newer verification flow is on): the secret and the authenticator code. Kind 1 is the
 * only request.
 */
public final class PinCodeRequest implements ApiService<Void> {

    public final ApiClient apiClient;

    public final String secretKey;

    public final String code;

    public final int kind;

    public PinCodeRequest(ApiClient apiClient, String secretKey, String code, int kind) {
        this.apiClient = apiClient;
        this.secretKey = secretKey;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        if (kind == 1) {
            return apiClient.pinnedApiService.enableGAuthStep1V2(key, secretKey, code);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
