/*
 * Wraps the authenticator code in a Retrofit call built on demand, with the caller's key passed
 * ahead of it.
 */
package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * Turns Google Authenticator off, with the authenticator code (GAuthActivity's submit). Kind 4 is
 * the only request.
 */
public final class CodeRequest implements ApiService<Void> {

    public final ApiClient apiClient;

    public final String code;

    public final int kind;

    public CodeRequest(ApiClient apiClient, String code, int kind) {
        this.apiClient = apiClient;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        // Any other kind, such as 2, fails only when fetchData runs, not at construction, and the
        // message names that kind.
        if (kind == 4) {
            return apiClient.pinnedApiService.disableGAuth(key, code);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
