package app.trade.listeners

import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.model.BuySellResponse
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent
import kotlin.jvm.internal.Lambda

class SellResponseHandler(
    private val component: TradeComponent
) : Lambda<Unit>(1), (ApiResult<*>)->Unit {
    /**
     * Failures and null responses are dropped; the response data goes to notifyOrderPlaced as is, even
     * when null.
     */
    override fun invoke(res: ApiResult<*>) {
        if (res is ApiResult.Success<*>) {
            val data = (res as ApiResult.Success<ApiResponse<BuySellResponse>?>).data
            if (data != null) {
                val order = data.data
                component.notifyOrderPlaced(order, "Sell")
            }
        }
    }
}
