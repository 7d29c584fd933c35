/*
 * Posts a market info request's outcome to the view model's ordersResult. Status 1 gives Success
 * with the whole response, any other status gives Failure carrying the server message, and an
 * error gives Failure.
 */
package app.orderhistory

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.MarketInfoResponse
import plugin.PluginBase

class OrderHistoryRepoCallback(private val viewModel: OrderHistoryViewModel) : PluginBase<MarketInfoResponse>() {

    override fun onError(errorMessage: String?) {
        // The error message is dropped, so the failure carries a null message.
        viewModel.ordersResult.postValue(ApiResult.Failure(message = null))
    }

    override fun onSessionCreated(data: ResponseUnifiedModel<MarketInfoResponse>) {

        when(data.status) {
            1 -> {
                viewModel.ordersResult.postValue(ApiResult.Success(data))
            }
            else -> {
                viewModel.ordersResult.postValue(ApiResult.Failure(data.message))
            }
        }
    }


}
