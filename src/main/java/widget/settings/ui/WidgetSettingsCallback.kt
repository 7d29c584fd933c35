/*
 * Bridges legacy plugin results into the view model's LiveData: a response posts Success with its
 * data, an error posts Failure with the message, via postValue, so either may come from any
 * thread.
 */
package widget.settings.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import app.pairs.model.PairsResponse
import plugin.LegacyPluginBase

class WidgetSettingsCallback(
    private val viewModel: WidgetSettingsViewModel
) : LegacyPluginBase<PairsResponse>() {

    override fun onEventReady(response: ApiResponse<PairsResponse>) {
        viewModel.mutableState.postValue(ApiResult.Success(response.data))
    }

    override fun onError(errorMessage: String) {
        viewModel.mutableState.postValue(ApiResult.Failure(errorMessage))
    }
}
