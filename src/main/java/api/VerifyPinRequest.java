package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.VerifyPinModel;

import retrofit2.Call;

/**
 * Verifies the PIN with the Google Authenticator code (GAuthActivity's VERIFY): nonce goes in the
 * nonce header. Kind 2 is the only request.
 */
public final class VerifyPinRequest implements ApiService<VerifyPinModel> {

    public final int kind;

    public final ApiClient apiClient;

    public final String nonce;

    public final String pin;

    public final String code;

    public VerifyPinRequest(int kind, ApiClient apiClient, String nonce, String pin, String code) {
        this.kind = kind;
        this.apiClient = apiClient;
        this.nonce = nonce;
        this.pin = pin;
        this.code = code;
    }

    @Override
    public Call<ResponseModel<VerifyPinModel>> fetchData(String key) {
        if (kind == 2) {
            return apiClient.pinnedApiService.verifyPin(key, nonce, pin, code);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
