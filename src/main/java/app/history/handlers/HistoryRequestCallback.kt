/*
 * Turns the outcome of a history request into an ApiResult on the view model's mutableResult,
 * which observers of HistoryViewModel.result receive. A response with status 1 becomes Success
 * carrying the whole response, and anything else becomes Failure.
 */
package app.history.handlers

import android.content.Context
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryConversionResponse
import plugin.PluginBase

/**
 * Request callback for history API call.
 */
class HistoryRequestCallback(
    private val viewModel: HistoryViewModel
) : PluginBase<HistoryConversionResponse>() {

    override fun onSessionCreated(response: ResponseUnifiedModel<HistoryConversionResponse>) {
        // Status 1 is the only success code. Failure keeps the server's message so the result
        // handler can toast it.
        if (response.status != 1) {
            viewModel.mutableResult.value = ApiResult.Failure(
                message = response.message
            )
        } else {
            viewModel.mutableResult.value = ApiResult.Success(response)
        }
    }

    override fun onError(message: String?) {
        // LiveData's value setter must run on the main thread, so these callbacks are expected to
        // arrive there.
        viewModel.mutableResult.value = ApiResult.Failure(message)
    }

    override fun onSessionExpired(context: Context) {
        // No message is passed, so the result handler falls back to its failed_load text.
        viewModel.mutableResult.value = ApiResult.Failure(null)
    }

}
