/*
 * Relays a biometric registration result to two places, first the view model's biometricResult and
 * then the optional ResultCallback. Success carries the response data. Every failure path posts
 * FailureData and calls onError with the same data and message.
 */
package account.settings

import app.api4.ApiResponse
import app.api4.ApiResult
import app.biometric2.RegisterBiometricResponse
import app.common.callback.ResultCallback
import plugin.LegacyPluginBase

class SecuritySettingCallback(val viewModel: BiometricViewModel, private val callback: ResultCallback<RegisterBiometricResponse?>?) : LegacyPluginBase<RegisterBiometricResponse>() {
    override fun onError(message: String) {
        viewModel.biometricResult.value = ApiResult.FailureData(null, message)
        callback?.onError(null, message)
    }

    override fun onEventData(data: ApiResponse<RegisterBiometricResponse>?, message: String) {
        // Unlike onError, this failure keeps the payload the response carried, so a null response
        // or missing data yields null.
        viewModel.biometricResult.value = ApiResult.FailureData(data?.data, message)
        callback?.onError(data?.data, message)
    }

    override fun onEventReady(response: ApiResponse<RegisterBiometricResponse>) {
        viewModel.biometricResult.value = ApiResult.Success(response.data)
        callback?.onSuccess(response.data)
    }

    override fun onInvalidCredential(): Boolean {
        viewModel.biometricResult.value = ApiResult.FailureData(null, "KEY_INVALID_CREDENTIAL")
        callback?.onError(null, "KEY_INVALID_CREDENTIAL")
        return false
    }
}
