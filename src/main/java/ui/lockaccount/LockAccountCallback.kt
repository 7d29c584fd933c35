/*
 * Turns the outcome of the lock-account request into an ApiResult on
 * LockAccountViewModel.mutableResult. A server error becomes Failure with its text, a retry error
 * becomes Failure with the localized please_try_again string, and a created event becomes Success
 * carrying the response data.
 */
package ui.lockaccount

import android.content.Context
import app.api4.ApiResponse2
import app.api4.ApiResult
import id.co.alrozo.R
import plugin.PluginBase

class LockAccountCallback(private val viewModel: LockAccountViewModel) : PluginBase<Void>() {
    override fun onError(error: String?) {
        viewModel.mutableResult.value = ApiResult.Failure(error)
    }

    override fun onRetryError(context: Context) {
        val message = context.resources.getString(R.string.please_try_again)
        viewModel.mutableResult.value = ApiResult.Failure(message)
    }

    override fun onEventCreated(response: ApiResponse2<Void>) {
        val data = response.data
        viewModel.mutableResult.value = ApiResult.Success(data)
    }
}
