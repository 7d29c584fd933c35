/*
 * Forwards a successful order response to the component's notifyOrderPlaced with side "Buy".
 * Failures, a null response and a null order inside it are all dropped silently.
 */
package app.trade.listeners

import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.model.BuySellResponse
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent
import kotlin.jvm.internal.Lambda

class BuyResponseHandler(
    private val component: TradeComponent
) : Lambda<Unit>(1), (ApiResult<*>)->Unit {
    override fun invoke(res: ApiResult<*>) {
        if (res is ApiResult.Success<*>) {
            val data = (res as ApiResult.Success<ApiResponse<BuySellResponse>?>).data
            if (data != null) {
                val order = data.data
                if (order != null) {
                    component.notifyOrderPlaced(order, "Buy")
                }
            }
        }
    }
}
