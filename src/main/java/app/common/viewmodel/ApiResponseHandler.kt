/*
 * Turns the result of a call returning VerifyPinDto into view-model state. On success it copies
 * the 2FA, authenticator and biometric flags onto the current login state, passes that state to
 * local.handleEvent, marks the repository logged in and publishes Success on pendingState.
 * Retryable errors publish FailureData on the same pendingState, and plain errors go on together
 * with errorState.
 */
package app.common.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import app.apihandler.ApiHandlingHandler
import app.auth.model.LoginState
import app.signin.SignInRepository
import app.otp.VerifyPinDto

class ApiResponseHandler(
    private val viewModel: CommonViewModel
) : ApiHandlingHandler() {
    override fun onApiSuccessful(response: ApiResponse<VerifyPinDto>) {
        val accountData = SignInRepository.accountLiveData.value as LoginState?
        if (accountData != null) {
            accountData?.needVerify2fa = response.data.needVerify2FA
            accountData?.gauthEnabled = response.data.gauthEnabled
            // The biometric flag is overwritten only when the response carries one; a null value
            // keeps the earlier setting.
            response.data.isBiometricEnabled?.let { isBiometricEnabled ->
                accountData?.biometricEnabled = isBiometricEnabled
            }
        }
        // The state, when there is one, is saved, then refreshed, before success is published.
        accountData?.let { viewModel.local.handleEvent(it) }
        viewModel.repository.markLoggedIn()
        viewModel.pendingState.value = ApiResult.Success(response.data)
    }

    override fun onApiError(errorMessage: String) {
        androidx.fragment.app.p_2.m(errorMessage, viewModel.errorState)
    }

    override fun onApiErrorForRetry(response: ApiResponse<VerifyPinDto>?, message: String?) {
        viewModel.pendingState.value = ApiResult.FailureData(response?.data, message)
    }

    override fun shouldDismissLoading(): Boolean = false

    override fun onForceLogout(errorMessage: String?) {
    }
}
