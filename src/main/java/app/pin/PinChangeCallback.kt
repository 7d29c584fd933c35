/*
 * Receives the outcome of a PIN change and reports it through the view model's result LiveData and
 * the optional caller callback. On success, the cached LoginState's PIN, two-factor, verification
 * and phone fields are overwritten from the response and saved through authLocal, and only then is
 * Success published.
 */
package app.pin

import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.model.LoginState
import app.callback5.LoadCallback
import app.signin.SignInRepository
import plugin.LegacyPluginBase

class PinChangeCallback(private val viewModel: PinViewModel, callback: VerificationResultCallback?) : LegacyPluginBase<LoginState>() {
    private val callback: LoadCallback? = callback
    override fun onEventData(modelResponse: ApiResponse<LoginState>?, message: String) {
        // Event data is passed on to the caller as an error, with the response data when there is
        // any.
        callback?.onError(modelResponse?.data, message)
    }

    override fun onErrorMessage(data: String) {
        viewModel.mutableResult.value = ApiResult.Failure(data)
    }

    override fun onInvalidCredential(): Boolean {
        // Invalid credentials post a Failure carrying the fixed key "KEY_INVALID_CREDENTIAL".
        viewModel.mutableResult.value = ApiResult.Failure("KEY_INVALID_CREDENTIAL")
        return false
    }

    override fun onEventReady(ready: ApiResponse<LoginState>) {
        // An unsuccessful response posts nothing here.
        if (ready.success) {
            (SignInRepository.accountLiveDataView.value as LoginState?)?.apply {
                pinEnabled = ready.data.pinEnabled
                gauthEnabled = ready.data.gauthEnabled
                needVerify2fa = ready.data.needVerify2fa
                accountVerified = ready.data.accountVerified
                phoneNumberVerified = ready.data.phoneNumberVerified
                currentPhoneNumber = ready.data.currentPhoneNumber
            }?.let { viewModel.authLocal.setUser(it) }
            viewModel.mutableResult.value = ApiResult.Success(ready.data)//set value from modelResponse
            callback?.onSuccess(ready.data)
        }
    }
}
