package app.orderhistory

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import plugin.PluginBase
import androidx.lifecycle.k

class OrderTradeCallback(
    private val viewModel: MarketStockViewModel
) : PluginBase<Any?>() {

    /**
     * Both outcomes go to resultLiveData, as Failure with the message or as Success with the whole
     * response.
     */
    override fun onError(errorMessage: String?) {
        viewModel.resultLiveData.k(ApiResult.Failure(errorMessage))
    }

    override fun onSessionCreated(data: ResponseUnifiedModel<Any?>) {
        viewModel.resultLiveData.k(ApiResult.Success(data))
    }
}
