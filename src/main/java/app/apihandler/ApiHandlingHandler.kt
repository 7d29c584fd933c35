package app.apihandler

import app.api4.ApiResponse
import app.otp.VerifyPinDto
import plugin.LegacyPluginBase

/**
 * Receives the outcome of a PIN verification call (see app.common.viewmodel.ApiResponseHandler):
 * ServiceCaller's success reaches [onApiSuccessful], an error message [onApiError] and an error
 * body [onApiErrorForRetry].
 */
abstract class ApiHandlingHandler : LegacyPluginBase<VerifyPinDto>() {
    abstract fun onApiSuccessful(response: ApiResponse<VerifyPinDto>)

    abstract fun onApiError(errorMessage: String)

    abstract fun onApiErrorForRetry(response: ApiResponse<VerifyPinDto>?, message: String?)

    /** Whether the loading indicator is dismissed when the call ends. */
    open fun shouldDismissLoading(): Boolean = true

    open fun onForceLogout(errorMessage: String?) {}

    override fun onEventReady(w: ApiResponse<VerifyPinDto>) = onApiSuccessful(w)

    override fun onEventError(message: String?) = onApiError(message ?: "")

    override fun onEventData(event: ApiResponse<VerifyPinDto>?, data: String) = onApiErrorForRetry(event, data)
}
