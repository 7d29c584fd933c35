/*
 * Posts a trade request's outcome to MarketStockViewModel's shared result holder. Any response,
 * whatever its status, becomes Success, and an error becomes Failure with its message.
 */
package app.orderhistory

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import plugin.PluginBase

class OrderTradeCallback(
    private val viewModel: MarketStockViewModel
) : PluginBase<Any?>() {

    override fun onError(errorMessage: String?) {
        viewModel.resultLiveData.postValue(ApiResult.Failure(errorMessage))
    }

    override fun onSessionCreated(data: ResponseUnifiedModel<Any?>) {
        viewModel.resultLiveData.postValue(ApiResult.Success(data))
    }
}
