/*
 * Feeds plugin callbacks into the view model. A created session posts the whole response as
 * ApiResult.Success, and an error posts its string as ApiResult.Failure. Because it uses
 * postValue, these calls may come from background threads.
 */
package app.history.conversion

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryConversionResponse
import plugin.PluginBase

class ViewModelCallback(private val viewModel: HistoryDetailViewModel) :
    PluginBase<HistoryConversionResponse>() {
    override fun onSessionCreated(evs: ResponseUnifiedModel<HistoryConversionResponse>) {
        viewModel.mutableResult.postValue(ApiResult.Success(evs))
    }

    override fun onError(eventStr: String) {
        viewModel.mutableResult.postValue(ApiResult.Failure(eventStr))
    }
}
