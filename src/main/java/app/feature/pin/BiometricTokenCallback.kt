/*
 * Maps the outcomes of a biometric sign-in request onto AuthViewModel. A failure posts its
 * message, or a generic please-try-again text when the error is unknown, and also passes it to
 * AssertFormatter's error listener when one is set. A restricted response posts a null message
 * without reporting it, and a ready response goes to handleResponse tagged as biometric.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResponse
import app.auth.model.LoginState
import app.events.AssertFormatter
import id.co.alrozo.R
import plugin.LegacyPluginBase

class BiometricTokenCallback(private val viewModel: AuthViewModel, private val showLoading: Boolean, private val source: String?) : LegacyPluginBase<LoginState?>() {
    override fun onFailure(message: String?) {
        viewModel.postResult(showLoading, message)
        AssertFormatter.errorListener?.onError(message)
    }

    override fun onUnknownError(context: Context) {
        val message = context.getString(R.string.please_try_again)
        viewModel.postResult(showLoading, message)
        AssertFormatter.errorListener?.onError(message)
    }

    override fun onRestricted(retryMessage: String?) {
        viewModel.postResult(showLoading, null)
    }

    override fun onEventReady(data: ApiResponse<LoginState?>) {
        viewModel.handleResponse(data, showLoading, null, "biometric", source)
    }
}
