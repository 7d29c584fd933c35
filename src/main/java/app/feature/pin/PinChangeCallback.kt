/*
 * Resumes a suspended caller with a (success, message) pair once a LoginState request finishes. On
 * data it copies the PIN, two-factor, verification and phone-number fields onto the account held
 * in SignInRepository.accountLiveData and saves that account through authLocal. A failure resumes
 * with false and the error text.
 */
package app.feature.pin

import app.api4.ApiResponse
import app.auth.model.LoginState
import app.signin.SignInRepository
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase

class PinChangeCallback(
    private val viewModel: AuthViewModel,
    private val continuation: CancellableContinuation<Pair<Boolean, String>>
) : LegacyPluginBase<LoginState>() {

    override fun onEventReady(response: ApiResponse<LoginState>) {
        val loginState = SignInRepository.accountLiveData.value as LoginState?
        loginState?.setPinEnabled(response.data.isPinEnabled())
        loginState?.setGauthEnabled(response.data.isGauthEnabled())
        loginState?.setNeedVerify2fa(response.data.isNeedVerify2fa())
        loginState?.setAccountVerified(response.data.getAccountVerified())
        loginState?.setPhoneNumberVerified(response.data.getPhoneNumberVerified())
        loginState?.setCurrentPhoneNumber(response.data.getCurrentPhoneNumber())

        // If accountLiveData holds no account, nothing is copied or saved, yet the caller still
        // gets true.
        loginState?.let { viewModel.authLocal.saveUser(it) }
        continuation.resumeWith(Result.success(Pair(true, "")))
    }

    override fun onRequestFailed(error: String?) {
        continuation.resumeWith(Result.success(Pair(false, error.orEmpty())))
    }

    override fun onUnauthorized(): Boolean {
        // An unauthorized reply resumes with false and the view model's invalidCredentialsMessage.
        continuation.resumeWith(Result.success(Pair(false, viewModel.invalidCredentialsMessage)))
        return true
    }
}
