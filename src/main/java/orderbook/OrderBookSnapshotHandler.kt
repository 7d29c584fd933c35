/*
 * Formats an order-book snapshot and shows it on the order-book screen. Both sides pass through
 * OrderListFormatter with the selected coin's lowercased name (empty when absent) and the screen's
 * price and amount precision, and then go to the adapter as a new OrderBookModel.
 */
package orderbook

import app.market.model.OrderBookModel
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import kotlin.jvm.internal.Lambda
import app.trade.click.OrderListFormatter

class OrderBookSnapshotHandler(
    private val activity: OrderBookActivity
) : Lambda<Unit>(1), Function1<OrderBookModel?, Unit> {

    override fun invoke(value: OrderBookModel?) {
        val orderBookActivity = activity
        val tempThis = orderBookActivity.marketInfo
        // A null snapshot, or one that arrives before market info is set, is dropped, and the
        // adapter keeps its current rows.
        if (tempThis != null && value != null) {
            val statusItem = OrderListFormatter.formatOrders(
                value.buy,
                orderBookActivity.marketInfo?.selectedCoin?.name?.lowercase() ?: "",
                orderBookActivity.pricePrecision,
                orderBookActivity.amountPrecision
            )
            val buyItem = OrderListFormatter.formatOrders(
                value.sell,
                orderBookActivity.marketInfo?.selectedCoin?.name?.lowercase() ?: "",
                orderBookActivity.pricePrecision,
                orderBookActivity.amountPrecision
            )

            val orderBookItem = OrderBookModel(statusItem, buyItem)

            orderBookActivity.adapter.update(orderBookItem)

        }
    }
}
