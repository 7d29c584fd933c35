/*
 * Receives the outcome of the authorization that loginWithProviderCoroutine starts: on success the
 * account is tagged with providerId and published to credentialState; on error the message and
 * credentialState are handed to p_2.m.
 */
package app.auth2

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.model.AccountInfo
import plugin.LegacyPluginBase

/**
 * Authorization callback that publishes the account, tagged with the provider id.
 */
class LoginCallback(
    val providerId: String,
    val viewModel: AuthUseCaseImpl
) : LegacyPluginBase<AccountInfo>() {

    override fun onError(errorMessage: String?) {
        p_2.m(errorMessage, viewModel.credentialState)
    }

    override fun onEventReady(result: ApiResponse<AccountInfo>) {
        result.data.setProviderId(providerId)
        viewModel.credentialState.value = ApiResult.Success(result.data)
    }
}
