/*
 * Drives the order-book screen from the market-data result. Empty shows loading, and Success hides
 * it, stores the TradeResponse as the screen's market info and refreshes the header labels. When
 * an order book is present, Success also formats both sides into the adapter. Any other value,
 * null included, only hides loading.
 */
package orderbook

import app.api4.ApiResult
import app.market.model.OrderBookModel
import app.market.model.TradeResponse
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import kotlin.jvm.internal.Lambda
import app.trade.click.OrderListFormatter

class OrderBookStateHandler(
    private val activity: OrderBookActivity
) : Lambda<Unit>(1), (ApiResult<TradeResponse>?) -> Unit {

    override fun invoke(value: ApiResult<TradeResponse>?) {
        var t = value
        if (t is ApiResult.Empty) activity.showLoading(true)
        else if (t is ApiResult.Success<TradeResponse>) {
            activity.dismissLoading()
            val orderBookActivity = activity
            // This is stored before formatting because the coin name below is read from
            // marketInfo, not from t.
            orderBookActivity.marketInfo = t.data
            orderBookActivity.updateHeaderLabels()
            val temp = activity.marketInfo
            if (temp != null) {
                // Without an order book the headers still update, but the adapter keeps its
                // previous rows.
                temp.orderBook?.let { orderBook ->
                    val orderBookScreen = activity

                    // statusItem gets the buy side and buyItem the sell side, formatted the same
                    // way as the snapshot handler formats them.
                    val statusItem = OrderListFormatter.formatOrders(
                        orderBook.buy,
                        orderBookScreen.marketInfo?.selectedCoin?.name?.lowercase() ?: "",
                        orderBookScreen.pricePrecision,
                        orderBookScreen.amountPrecision
                    )
                    val buyItem = OrderListFormatter.formatOrders(
                        orderBook.sell,
                        orderBookScreen.marketInfo?.selectedCoin?.name?.lowercase() ?: "",
                        orderBookScreen.pricePrecision,
                        orderBookScreen.amountPrecision
                    )

                    val orderBookItem = OrderBookModel(statusItem, buyItem)

                    orderBookScreen.adapter.update(orderBookItem)
                }
            }
        } else activity.dismissLoading()
    }
}
