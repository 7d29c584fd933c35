/*
 * Reloads the order-book screen's market data for the view model's current side whenever it is
 * invoked; nothing is requested while side is null.
 */
package orderbook

import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import kotlin.jvm.internal.Lambda

class OrderBookRefreshHandler(
    private val activity: OrderBookActivity
) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(value: Void?) {
        val orderBookActivity = activity
        val orderBookViewModel = orderBookActivity.viewModel
        orderBookViewModel.usecase.loadMarketData(orderBookViewModel.side ?: return, false, true, false)
    }
}
