/*
 * Runs the same delayed retry for PIN verification. After optionally resetting registerResult and
 * waiting retryDelayMs, a non-blank ID token is sent with the phone, PIN and device ID through
 * logSubmit, with PinVerifyCallback handling the reply; a missing token posts a mapped error.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResult
import kotlinx.coroutines.delay

suspend fun AuthViewModel.refreshTokenSuspend(showLoading: Boolean, context: Context?, phone: String?, pinValue: String?, deviceId: String?) {
    if (showLoading) {
        registerResult.value = ApiResult.Empty()
    }
    delay(retryDelayMs)
    fetchIdToken(context) { token: String?, error: String? ->
        if (token != null && !token.isBlank()) {
            authRepository.logSubmit(phone, pinValue, deviceId, token, PinVerifyCallback(this@refreshTokenSuspend, showLoading, pinValue, token))
        } else {
            // Only known provider errors are passed on; anything else is reported as a generic failure
            val errorMsg = if (error == "Current user not found" || error == "ERROR_NETWORK_GET_TOKEN_FROM_PROVIDER") error else "FAILED_GET_TOKEN_MAX_ATTEMPT"
            postResult(showLoading, errorMsg)
        }
    }
}
