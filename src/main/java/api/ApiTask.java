package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * An account request through the pinned ApiClient, chosen by kind. Kind 2 asks the server to send
 * the account-recovery email again (the resend button of RecoveryEmailConfirmationActivity).
 */
public final class ApiTask implements ApiService<Void> {

    public final ApiClient apiClient;

    public final int kind;

    public ApiTask(ApiClient apiClient, int kind) {
        this.apiClient = apiClient;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        if (kind == 2) {
            return apiClient.pinnedApiService.requestRecoveryAccount(key, "1");
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
