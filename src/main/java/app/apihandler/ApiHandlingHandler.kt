package app.apihandler

import app.api4.ApiResponse
import app.otp.VerifyPinDto

/** Receives the outcome of a PIN verification call (see app.common.viewmodel.ApiResponseHandler). */
abstract class ApiHandlingHandler {
    abstract fun onApiSuccessful(response: ApiResponse<VerifyPinDto>)

    abstract fun onApiError(errorMessage: String)

    abstract fun onApiErrorForRetry(response: ApiResponse<VerifyPinDto>?, message: String?)

    /** Whether the loading indicator is dismissed when the call ends. */
    open fun shouldDismissLoading(): Boolean = true

    open fun onForceLogout(errorMessage: String?) {}
}
