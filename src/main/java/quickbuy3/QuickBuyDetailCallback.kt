/*
 * Receives the quick-buy configuration result. A failure is posted to detailState, while a success
 * posts both the wrapped result and the raw configuration, whose buy limits validateOrder reads.
 */
package quickbuy3

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.QuickBuyConfigResponse

class QuickBuyDetailCallback(
    private val viewModel: QuickBuyViewModel
) : PluginBase<QuickBuyConfigResponse>(){
    override fun onFailure(message: String) {
        viewModel.detailState.value = ApiResult.Failure(message)
    }

    //response
    override fun onEventCreated(response: ApiResponse2<QuickBuyConfigResponse>) {
        viewModel.detailState.value = ApiResult.Success(response.data)
        viewModel.orderBookState.value = response.data
    }
}
