package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.VerifyPinModel;

import retrofit2.Call;

/**
 * Verifies the PIN with the code the user received: kind 1 sends it as the call code, kind 0 as
 * the SMS code. token goes in the nonce header.
 */
public final class VerifyOtpRequest implements ApiService<VerifyPinModel> {

    public final int kind;

    public final ApiClient apiClient;

    public final String token;

    public final String pin;

    public final String code;

    public VerifyOtpRequest(int kind, ApiClient apiClient, String token, String pin, String code) {
        this.kind = kind;
        this.apiClient = apiClient;
        this.token = token;
        this.pin = pin;
        this.code = code;
    }

    @Override
    public Call<ResponseModel<VerifyPinModel>> fetchData(String key) {
        switch (kind) {
            case 0:
                return apiClient.pinnedApiService.verifySmsPin(key, token, pin, code);
            case 1:
                return apiClient.pinnedApiService.verifyCallPin(key, token, pin, code);
            default:
                throw new IllegalArgumentException("Unknown request kind " + kind);
        }
    }
}
