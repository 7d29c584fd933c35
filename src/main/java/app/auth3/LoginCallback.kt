/*
 * Forwards the login response to _loginResult as Success or Failure, using postValue so any thread
 * may call it.
 */
package app.auth3

import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.model.LoginState
import plugin.LegacyPluginBase

class LoginCallback(private val viewModel: LoginViewModel) : LegacyPluginBase<LoginState>() {

    override fun onError(message: String?) {
        viewModel._loginResult.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(data: ApiResponse<LoginState>) {
        viewModel._loginResult.postValue(ApiResult.Success(data.data))
    }
}
