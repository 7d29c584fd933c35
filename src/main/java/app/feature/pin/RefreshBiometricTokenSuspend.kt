/*
 * Retries the biometric sign-in request after a delay. When showLoading is set, registerResult is
 * first reset to Empty; then, after retryDelayMs, an ID token is fetched and sent through
 * logPurchase, with BiometricTokenCallback handling the reply.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResult
import app.signin.SignInRepository
import kotlinx.coroutines.delay

suspend fun AuthViewModel.refreshBiometricTokenSuspend(showLoading: Boolean, context: Context?, phone: String, pinValue: String?) {
    if (showLoading) {
        registerResult.value = ApiResult.Empty()
    }
    delay(retryDelayMs)
    fetchIdToken(context) { token: String?, error: String? ->
        if (token != null && !token.isBlank()) {
            // Account data is looked up only when a context is given; otherwise null is sent.
            authRepository.logPurchase(phone, pinValue, context?.let { SignInRepository.getAccountData(it) }, token, BiometricTokenCallback(this@refreshBiometricTokenSuspend, showLoading, token))
        } else {
            // Only known provider errors are passed on; anything else is reported as a generic failure
            val errorMsg = if (error == "Current user not found" || error == "ERROR_NETWORK_GET_TOKEN_FROM_PROVIDER") error else "FAILED_GET_TOKEN_MAX_ATTEMPT"
            postResult(showLoading, errorMsg)
        }
    }
}
