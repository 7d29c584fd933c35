/*
 * Place-order callback that writes into the repository's public placeOrderResult. It stores the
 * event data as ApiResult.Success, or passes the error message through postError.
 */
package app.repository2

import app.api4.ApiResponse2
import app.api4.ApiResult
import app.livedata.postError
import app.order.model.OrderCoinResponse
import plugin.PluginBase

class PlaceOrderCallback(val repository: OrderRepositoryImpl):PluginBase<OrderCoinResponse>(){
    override fun onError(error: String?) {postError(error, repository.placeOrderResult)}
    override fun onEventCreated(event: ApiResponse2<OrderCoinResponse>) { repository.placeOrderResult.value = ApiResult.Success(event.data)}
}
