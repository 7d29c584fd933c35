/*
 * Carries the secret key, the code given by call and the OTP type into a Retrofit call that is
 * built only when fetchData is asked.
 */
package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * The second step of enabling Google Authenticator, confirmed with the code given by call.
 */
public final class EnableGauthCallRequest implements ApiService<Void> {

    public final ApiClient apiClient;

    public final String secretKey;

    public final String code;

    public final int otpType;

    public EnableGauthCallRequest(ApiClient apiClient, String secretKey, String code, int otpType) {
        this.apiClient = apiClient;
        this.secretKey = secretKey;
        this.code = code;
        this.otpType = otpType;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        // There is no kind check here, so every instance targets the call-pin endpoint and passes
        // otpType through unchanged.
        return apiClient.pinnedApiService.enableGAuthWithCallPin(key, secretKey, code, otpType);
    }
}
