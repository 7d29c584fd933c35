/*
 * Maps a revoke request's outcome onto the view model's revokeResult, as Success with no data or
 * Failure carrying the error message.
 */
package account.settings

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class AccountRequestCallback(private val viewModel: BiometricViewModel) : LegacyPluginBase<Void>() {
    override fun onError(message: String) {
        viewModel.revokeResult.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.revokeResult.value = ApiResult.Success(null)
    }

    override fun onInvalidCredential(): Boolean {
        // An invalid credential posts a fixed failure key instead of a server message.
        viewModel.revokeResult.value = ApiResult.Failure("KEY_INVALID_CREDENTIAL")
        return false
    }
}
