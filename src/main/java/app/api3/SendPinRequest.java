package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Sends a code request through the V2 ApiClient. Type 0 sends an SMS OTP to the phone in first
 * for the purpose in second; type 1 enables Google Authenticator with the secret in first and the
 * code in second.
 */
public final class SendPinRequest implements ApiService {

    public final ApiClient apiClient;

    public final String first;

    public final String second;

    public final int type;

    public SendPinRequest(ApiClient apiClient, String first, String second, int type) {
        this.apiClient = apiClient;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        switch (type) {
            case 0:
                return apiClient.pinnedApiService.sendOtpToPhone(key, first, second, "sms");
            case 1:
                return apiClient.pinnedApiService.enableGAuthStep1(key, first, second);
            default:
                throw new IllegalArgumentException("Unknown request type " + type);
        }
    }
}
