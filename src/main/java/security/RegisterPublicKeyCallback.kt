package security

import account.settings.BiometricViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.biometric2.RegisterBiometricResponse
import plugin.LegacyPluginBase
import response.BaseResponse

/**
 * The biometric key registration's answer: the view model's biometricResult gets the outcome, and
 * the screen's [callback] (when it follows the request) gets the success, or the server's message
 * with the errors by field (an attestation verdict comes as the "attestation_error" field).
 */
class RegisterPublicKeyCallback(
    private val viewModel: BiometricViewModel,
    private val callback: RegisterCallback<BaseResponse>?
) : LegacyPluginBase<RegisterBiometricResponse>() {

    override fun onEventReady(w: ApiResponse<RegisterBiometricResponse>) {
        viewModel.biometricResult.postValue(ApiResult.Success(w.data))
        callback?.onSuccess(BaseResponse(w.message, fieldErrors(w.data)))
    }

    override fun onEventData(event: ApiResponse<RegisterBiometricResponse>?, data: String) {
        viewModel.biometricResult.postValue(ApiResult.FailureData(event?.data, data))
        callback?.onError(BaseResponse(event?.message ?: data, fieldErrors(event?.data)), data)
    }

    override fun onFailure(message: String?) {
        viewModel.biometricResult.postValue(ApiResult.Failure(message))
        callback?.onError(null, message ?: "")
    }

    /** The response's error_type entries by field, and its attestation verdict as "attestation_error". */
    private fun fieldErrors(response: RegisterBiometricResponse?): List<BaseResponse.FieldError>? {
        if (response == null) return null
        val errors = response.errorTypes.orEmpty().map {
            BaseResponse.FieldError(it.field ?: it.code.orEmpty(), it.message.orEmpty())
        }
        val verdict = response.attestationVerdict
        return if (verdict.isNullOrEmpty()) errors else errors + BaseResponse.FieldError("attestation_error", verdict)
    }
}
