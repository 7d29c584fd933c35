/*
 * Runs when the user confirms cancelling one order. It first stores analytics parameters for that
 * order on the fragment, then asks the use case to cancel it by id, type and pair.
 */
package app.openorder

import analytics.params.CancelOpenOrderParam
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import app.listeners.ValueListener
import order.OpenOrderItem
import java.util.Locale

internal class OrderCancelAction(
    private val fragment: OpenOrderFragment,
    private val order: OpenOrderItem
) : ValueListener {

    override fun onValue(value: Any?) {
        fragment.filter = CancelOpenOrderParam(
            order.pairSymbol,
            order.type.lowercase(Locale.ROOT),
            "trade",
            (order.stopFlag == "1").toString(),
            if (order.stopFlag == "1") order.stopPrice else order.price,
            if (order.stopFlag == "1") order.stopAmount else order.amount
        )
        // The value passed to onValue is not used. The repository's updateOrder sends
        // market/cancel with (order_id, order_type, pair).
        fragment.openOrderViewModel.openOrderUseCase
            .updateOrder(order.orderId, order.type, order.pairSymbol)
    }
}
