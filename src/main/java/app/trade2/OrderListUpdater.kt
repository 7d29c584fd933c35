/*
 * Copies the buy and sell open orders from an order book into the view model's order lists. It
 * then refreshes the estimated price so the estimate follows the new orders.
 */
package app.trade2

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import kotlin.jvm.internal.Lambda
import trade2.OrderBookModel

class OrderListUpdater(private val fragment: TradeMainFragment) :
    Lambda<Unit>(1),
    Function1<OrderBookModel, Unit> {
    override fun invoke(orderBook: OrderBookModel) {
        with(fragment.viewModel) {
            buyOrders.value = orderBook.dataOpenOrderModelBuy
            sellOrders.value = orderBook.dataOpenOrderModelSell
            // Explicitly refresh estimated price
            this.refreshEstimatedPrice()
        }
    }
}
