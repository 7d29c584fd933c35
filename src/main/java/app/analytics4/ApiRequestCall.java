package app.analytics4;

import java.util.Map;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/**
 * Sends the lost Google Authenticator request through the V2 ApiClient (type 2): gauth/reset-gauth
 * with the email, the phone number and the extra form fields.
 */
public final class ApiRequestCall implements ApiService {

    public final ApiClient apiClient;

    public final String phoneNumber;

    public final String email;

    public final Map<String, String> postData;

    public final int type;

    public ApiRequestCall(ApiClient apiClient, String phoneNumber, String email,
            Map<String, String> postData, int type) {
        this.apiClient = apiClient;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.postData = postData;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 2) {
            return apiClient.pinnedApiService.resetGAuth(key, email, phoneNumber, postData);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
