/*
 * Passes the reply of a PIN verification request to AuthViewModel. Data goes to handleResponse
 * with the PIN as payload, login type "pin" and title as server. Failures and connection errors
 * post their message through postResult and also report it to AssertFormatter.errorListener when
 * one is set.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResponse
import app.auth.model.LoginState
import app.events.AssertFormatter
import id.co.alrozo.R
import plugin.LegacyPluginBase

class PinVerifyCallback(
    private val viewModel: AuthViewModel,
    private val dismissOnError: Boolean,
    private val pin: String?,
    private val title: String
) : LegacyPluginBase<LoginState>() {

    override fun onEventReady(response: ApiResponse<LoginState>) {
        viewModel.handleResponse(
            response = response,
            dismissOnError = dismissOnError,
            payload = pin,
            loginType = "pin",
            server = title
        )
    }

    override fun onRequestFailed(error: String?) {
        viewModel.postResult(dismissOnError, error)
        AssertFormatter.errorListener?.onError(error)
    }

    override fun onConnectionError(context: Context) {
        val msg = context.getString(R.string.please_try_again)
        viewModel.postResult(dismissOnError, msg)
        AssertFormatter.errorListener?.onError(msg)
    }

    override fun onRestricted(info: String?) {
        // A restricted reply posts a null message and is not reported to the error listener.
        viewModel.postResult(dismissOnError, null)
    }
}
