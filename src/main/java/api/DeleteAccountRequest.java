package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse;

import java.util.Map;

import retrofit2.Call;

/**
 * Confirms the account deletion through the pinned ApiClient: the reason picked in step one, the
 * PIN, the signed data and the two-factor fields go to profile/new-delete-account-confirm.
 */
public final class DeleteAccountRequest implements ApiService<DeleteAccountResponse> {

    public final ApiClient apiClient;

    public final String reason;

    public final String pin;

    public final String signedData;

    public final Map<String, String> twoFactorFields;

    public DeleteAccountRequest(ApiClient apiClient, String reason, String pin, String signedData,
            Map<String, String> twoFactorFields) {
        this.apiClient = apiClient;
        this.reason = reason;
        this.pin = pin;
        this.signedData = signedData;
        this.twoFactorFields = twoFactorFields;
    }

    @Override
    public Call<ResponseModel<DeleteAccountResponse>> fetchData(String key) {
        return apiClient.pinnedApiService.confirmNewDeleteAccount(key, reason, pin, signedData, twoFactorFields);
    }
}
