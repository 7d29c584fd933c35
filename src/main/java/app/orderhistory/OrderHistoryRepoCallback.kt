package app.orderhistory

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.MarketInfoResponse
import plugin.PluginBase
import androidx.lifecycle.k

class OrderHistoryRepoCallback(private val viewModel: OrderHistoryViewModel) : PluginBase<MarketInfoResponse>() {

    override fun onError(errorMessage: String?) {
        // The error message is dropped, so the failure carries a null message.
        viewModel.ordersResult.k(ApiResult.Failure(message = null))
    }

    override fun onSessionCreated(data: ResponseUnifiedModel<MarketInfoResponse>) {

        // Only status 1 is success. Any other status becomes a Failure carrying the response
        // message.
        when(data.status) {
            1 -> {
                viewModel.ordersResult.k(ApiResult.Success(data))
            }
            else -> {
                viewModel.ordersResult.k(ApiResult.Failure(data.message))
            }
        }
    }


}
