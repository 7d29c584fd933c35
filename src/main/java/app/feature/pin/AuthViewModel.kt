package app.feature.pin

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.google.IdTokenManager
import app.auth.model.LoginState
import app.session4.AuthPreferences
import app.util.CommonHelpers
import account.auth.SigninEntity
import config.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.PinRepository

/**
 * The PIN screen's view model. [loginResult] carries PIN checks (startSessionCheck), [registerResult]
 * token refreshes (startLogin, verifyPin) and [logoutResult] PIN changes. One request runs at a time:
 * a new one cancels the running [currentJob].
 */
class AuthViewModel(val authRepository: PinRepository, val authLocal: AuthPreferences) : ViewModel() {
    @JvmField val loginResult = MutableLiveData<ApiResult<Any?>>()
    @JvmField val logoutResult = MutableLiveData<ApiResult<Any?>>()
    @JvmField val registerResult = MutableLiveData<ApiResult<Any?>>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    /** The read-only side of [isLoading]: false means the session is gone. */
    val isLoadingAlias: LiveData<Boolean> = isLoading
    val accountAvailable = MutableLiveData<Boolean>()

    /** Waited before each request so the loading state shows first. */
    val retryDelayMs = 1000L

    /** The server's code for rejected credentials; a PIN request failing with it restarts login. */
    val invalidCredentialsMessage = "invalid_credential"

    @JvmField var currentJob: Job? = null

    /** The running request, under the names the screen reads it by. */
    val job: Job? get() = currentJob
    val verificationJob: Job? get() = currentJob

    private fun launchRequest(block: suspend AuthViewModel.() -> Unit) {
        currentJob?.cancel(null)
        currentJob = viewModelScope.launch { this@AuthViewModel.block() }
    }

    /** Checks a PIN, or with [signData] a biometric signature, and posts the outcome to [loginResult]. */
    fun startSessionCheck(pin: String?, signData: String? = null, timestamp: String? = null, context: Context? = null) {
        launchRequest { verifyPinSuspend(signData, pin, timestamp, context) }
    }

    /** Refreshes the login token with a PIN, or with [signData] a biometric signature, into [registerResult]. */
    fun startLogin(pin: String?, signData: String? = null, timestamp: String? = null, context: Context? = null) {
        launchRequest {
            if (signData == null) {
                refreshTokenSuspend(true, context, CommonHelpers.getPrimaryAddress(), pin, timestamp)
            } else {
                refreshBiometricTokenSuspend(true, context, CommonHelpers.getPrimaryAddress(), signData)
            }
        }
    }

    /** As [startLogin], for a canary session, with the loading state shown only when [showLoading]. */
    fun verifyPin(context: Context?, signData: String?, pin: String?, showLoading: Boolean) {
        launchRequest {
            if (signData == null) {
                refreshTokenSuspend(showLoading, context, CommonHelpers.getPrimaryAddress(), pin, null)
            } else {
                refreshBiometricTokenSuspend(showLoading, context, CommonHelpers.getPrimaryAddress(), signData)
            }
        }
    }

    /** Cancels the running request before a retry. */
    fun resetState() {
        currentJob?.cancel(null)
        currentJob = null
    }

    /** Hands (token, null) or (null, error) to [callback], retrying the token provider. */
    fun fetchIdToken(context: Context?, callback: (String?, String?) -> Unit) {
        if (context == null) {
            callback(null, null)
            return
        }
        IdTokenManager.create(context).getIdTokenWithRetry(context, Constants.maxAttachments) { token, error ->
            callback(token, error)
        }
    }

    /** Posts a failed token refresh; [showLoading] tells whether the loading state was shown. */
    fun postResult(showLoading: Boolean, message: String?) {
        registerResult.postValue(ApiResult.Failure<Any?>(message))
    }

    /**
     * Saves the refreshed login and posts it with the PIN and the way it was given ([loginType]);
     * a response without data posts its message as a failure. [server] is the provider token used.
     */
    fun handleResponse(response: ApiResponse<out LoginState?>, dismissOnError: Boolean, payload: String?, loginType: String, server: String?) {
        val state = response.data
        if (state == null) {
            postResult(dismissOnError, response.message)
            return
        }
        authLocal.setUser(state)
        registerResult.postValue(ApiResult.Success<Any?>(SigninEntity(state, payload ?: "", loginType)))
    }

    companion object {
        /** The Java callers' form of [startSessionCheck]; [mask] marks the arguments left out. */
        @JvmStatic
        fun startSessionCheck(viewModel: AuthViewModel, pin: String?, signData: String?, timestamp: String?, context: Context?, mask: Int) =
            viewModel.startSessionCheck(pin, signData, timestamp, context)

        /** The Java callers' form of [startLogin]; [mask] marks the arguments left out. */
        @JvmStatic
        fun startLogin(viewModel: AuthViewModel, pin: String?, signData: String?, timestamp: String?, context: Context?, mask: Int) =
            viewModel.startLogin(pin, signData, timestamp, context)
    }
}
