/*
 * Verifies a PIN or a biometric token with the server and publishes the result on loginResult.
 * After loginResult is reset to Empty and a fixed 500 ms wait, a token request replaces the PIN
 * with a fresh timestamp string before logError is called with an inline callback. That callback
 * maps failure, session expiry and success onto loginResult; on success it also stores the login,
 * gauth, liveness SDK key and biometric flags locally.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import mapper.AssetInfoMapper
import app.otp.VerifyPinDto
import app.prefs.SessionState
import database2.PrefsHelper
import app.util.NanoTimestamp
import kotlinx.coroutines.delay
import id.co.alrozo.R
import plugin.LegacyPluginBase

suspend fun AuthViewModel.verifyPinSuspend(token: String?, pin: String?, deviceId: String?, context: Context?) {
    loginResult.value = ApiResult.Empty()
    delay(500L)
    var pin = pin
    if (token != null) {
        // Wait (bounded) for a timestamp strictly greater than the last one handed out
        var nanoTime = System.nanoTime()
        var i = 0
        // System.nanoTime is re-read at most 50 times. For example, with lastNanoTime at 1000, a
        // reading of 1000 is retried; if no larger reading appears within 50 tries, the last
        // reading is stored anyway.
        while (nanoTime <= NanoTimestamp.lastNanoTime && i < 50) {
            nanoTime = System.nanoTime()
            i++
        }
        NanoTimestamp.lastNanoTime = nanoTime
        pin = NanoTimestamp.lastNanoTime.toString() + ""
    }
    authRepository.logError(pin, token, deviceId, object : LegacyPluginBase<VerifyPinDto?>() {
        override fun onFailure(message: String?) {
            loginResult.value = ApiResult.Failure(message)
        }

        override fun onSessionExpired(): Boolean {
            // Without a token, a canary session retries verifyPin with the same PIN and false, and
            // any other session posts the refresh failure. With a token, login is restarted using
            // that token. Each branch returns true.
            if (token == null) {
                if (context != null && SessionState.isCanarySession(context)) {
                    this@verifyPinSuspend.verifyPin(context, deviceId, pin, false)
                } else {
                    loginResult.value = ApiResult.Failure("refresh")
                }
                return true
            }
            startLogin(token, context = context)
            return true
        }

        override fun onUnknownError(context: Context) {
            loginResult.value = ApiResult.Failure(context.getString(R.string.please_try_again))
        }

        override fun onEventReady(result: ApiResponse<VerifyPinDto?>) {
            val source = if (token == null) "pin" else "biometric"
            if (result!!.data == null) {
                loginResult.value = ApiResult.Failure(result.message)
            } else {
                val isFirstInstall = authLocal.isFirstInstall()
                loginResult.value = ApiResult.Success(AssetInfoMapper.create(result.data, token, isFirstInstall, source))
                authLocal.setLoggedIn(true)
                authLocal.setGauthEnabled(result.data!!.gauthEnabled)
                val analyticSdkKey = result.data!!.livenessSdkKey ?: ""
                if (!analyticSdkKey.isBlank()) {
                    PrefsHelper.PrefsReader().saveValue(context, "SHARED_PREF_KEY_LIVENESS_SDK_KEY", analyticSdkKey, "additional_data", null)
                }
                // The biometric flag is written only when the response carries a non-null value.
                result.data!!.isBiometricEnabled?.let { authLocal.setBiometricEnabled(it) }
            }
        }
    })
}
