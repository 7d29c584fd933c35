package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * Turns Google Authenticator off on the newer endpoint, with the authenticator code (GAuthActivity's
 * submit when the newer verification flow is on). Kind 2 is the only request.
 */
public final class DvClientEvent implements ApiService<Void> {

    public final ApiClient apiClient;

    public final String code;

    public final int kind;

    public DvClientEvent(ApiClient apiClient, String code, int kind) {
        this.apiClient = apiClient;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        if (kind == 2) {
            return apiClient.pinnedApiService.disableGAuthOtp(key, code);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
