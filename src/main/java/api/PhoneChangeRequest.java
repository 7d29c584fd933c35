package api;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/**
 * Sends the new phone number of the account (kind 0) through the pinned ApiClient, for the
 * change-phone screen (AccountChangePhone). The nonce is the current time in seconds.
 */
public final class PhoneChangeRequest implements ApiService {

    public final ApiClient apiClient;

    public final String phoneNumber;

    public final int kind;

    public PhoneChangeRequest(ApiClient apiClient, String phoneNumber, int kind) {
        this.apiClient = apiClient;
        this.phoneNumber = phoneNumber;
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (kind == 0) {
            String nonce = String.valueOf(System.currentTimeMillis() / 1000);
            return apiClient.pinnedApiService.changePhone(nonce, key, phoneNumber);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
