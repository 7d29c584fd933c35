/*
 * Holds the inputs for one password change and turns them into a Retrofit call only when fetchData
 * is asked, putting the caller's key first. The caller runs the returned Call; nothing is sent on
 * construction.
 */
package api;

import app.api3.ApiClient;
import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.ChangePasswordResponse;

import java.util.Map;

import retrofit2.Call;

/**
 * Changes the account's password through the pinned ApiClient: the old password, the new one
 * twice, and the verification fields.
 */
public final class ChangePasswordCall implements ApiService<ChangePasswordResponse> {

    public final ApiClient apiClient;

    public final String oldPassword;

    public final String newPassword;

    public final String confirmPassword;

    /**
     * Passed as one map next to the passwords, with whatever keys the caller put in it.
     */
    public final Map<String, String> fields;

    public ChangePasswordCall(ApiClient apiClient, String oldPassword, String newPassword, String confirmPassword,
            Map<String, String> fields) {
        this.apiClient = apiClient;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.fields = fields;
    }

    @Override
    public Call<ResponseModel<ChangePasswordResponse>> fetchData(String key) {
        // No check here that newPassword equals confirmPassword; both go out as given, in the
        // order old, new, confirm.
        return apiClient.pinnedApiService.changePassword(key, oldPassword, newPassword, confirmPassword, fields);
    }
}
