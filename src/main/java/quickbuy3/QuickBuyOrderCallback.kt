/*
 * Receives the checkout result. A failure goes to orderState, while a success stores the response
 * in orderResult first and then marks orderState Success, so observers of the state find the
 * result already set.
 */
package quickbuy3

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.CheckoutQuickBuyResponse

class QuickBuyOrderCallback(
    private val viewModel: QuickBuyViewModel
) : PluginBase<CheckoutQuickBuyResponse>() {
    override fun onFailure(message: String) {
        viewModel.orderState.value = ApiResult.Failure(message)
    }

    override fun onEventCreated(response: ApiResponse2<CheckoutQuickBuyResponse>) {
        viewModel.orderResult.value = response.data
        viewModel.orderState.value = ApiResult.Success(response.data)
    }
}
