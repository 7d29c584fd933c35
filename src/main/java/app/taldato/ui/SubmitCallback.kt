/*
 * Turns the travel rule submission response into submitLiveData updates. An error message becomes
 * Failure, and a ready response becomes Success with its Void data.
 */
package app.taldato.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

internal class SubmitCallback(private val viewModel: TaldaToViewModel) : LegacyPluginBase<Void>() {

    override fun onError(message: String) {
        viewModel.submitLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.submitLiveData.value = ApiResult.Success(response.data)
    }
}
