/*
 * Passes every API result, success or not, to TradeNewComponent.handleOrderResult with side
 * "Sell", which decides how to react.
 */
package app.trade.listeners

import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import kotlin.jvm.internal.Lambda

class SellResultHandler(private val component: TradeNewComponent) : Lambda<Unit>(1),
    (ApiResult<*>)->Unit {
    override fun invoke(result: ApiResult<*>) {
        TradeNewComponent.handleOrderResult(component, result, "Sell")
    }
}
