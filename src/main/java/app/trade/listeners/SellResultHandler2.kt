/*
 * Casts the incoming result to ApiResult and hands it, with this component and the side "Sell", to
 * TradeNewComponent.handleOrderResult.
 */
package app.trade.listeners

import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent

class SellResultHandler2(private val component: TradeNewComponent) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        TradeNewComponent.handleOrderResult(component, result as ApiResult<*>, "Sell")
    }
}
