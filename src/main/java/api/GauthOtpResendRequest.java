package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * Sends the SMS code of a Google Authenticator flow again (OTPVerificationActivity's resend):
 * smsType names the flow ("enable_gauth" or "reset_gauth"). kind 0 is the only request.
 */
public final class GauthOtpResendRequest implements ApiService<Void> {

    public final ApiClient apiClient;

    public final String smsType;

    public final int kind;

    public GauthOtpResendRequest(ApiClient apiClient, String smsType, int kind) {
        this.apiClient = apiClient;
        this.smsType = smsType;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        if (kind == 0) {
            return apiClient.pinnedApiService.sendOtp(key, smsType, "sms");
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
