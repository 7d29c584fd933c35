/*
 * Holds the inputs of one account-recovery confirmation and turns them into a Retrofit call once
 * the caller supplies the key. The constructor fixes every field, and fetchData reads them to pick
 * the endpoint by type.
 */
package app.storage;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse;

import java.util.Map;

import retrofit2.Call;

/**
 * Confirms an account recovery through the pinned ApiClient. Type 2 sends the PIN, the signed data
 * and the two-factor fields to profile/new-request-recovery-account-confirm.
 */
public final class StorageRequest implements ApiService<DeleteAccountResponse> {

    public final ApiClient apiClient;

    public final String pin;

    public final String signedData;

    public final Map<String, String> twoFactorFields;

    public final int type;

    public StorageRequest(ApiClient apiClient, String pin, String signedData,
            Map<String, String> twoFactorFields, int type) {
        this.apiClient = apiClient;
        this.pin = pin;
        this.signedData = signedData;
        this.twoFactorFields = twoFactorFields;
        this.type = type;
    }

    @Override
    public Call<ResponseModel<DeleteAccountResponse>> fetchData(String key) {
        // Only type 2 builds a call. Any other type throws IllegalArgumentException when fetchData
        // runs, not at construction; type 1, for example, fails with "Unknown request type 1".
        switch (type) {
            case 2:
                // The key goes first, then the four stored values unchanged. The Call is handed
                // back for the caller to run.
                return apiClient.pinnedApiService.confirmNewRecoveryAccount(key, pin, signedData, twoFactorFields);
            default:
                throw new IllegalArgumentException("Unknown request type " + type);
        }
    }
}
