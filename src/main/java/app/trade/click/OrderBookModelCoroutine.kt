package app.trade.click

import app.market.model.DataOpenOrderModel
import app.market.model.OrderBookModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Builds the book synchronously and resumes on the caller's thread, so the continuation never
 * suspends here.
 */
internal object OrderBookModelCoroutine {
    // Fills both sides of the order book with 40 placeholder rows and hands the result back.
    @JvmStatic
    fun run(continuation: Continuation<OrderBookModel>) {
        val orderBookModel = OrderBookModel()
        var i = 1
        while (i < 41) {
            // One row instance goes into both lists, so changing a buy row also changes the sell
            // row at that index.
            val dataOpenOrderModel = DataOpenOrderModel("-", "-")
            orderBookModel.buy.add(dataOpenOrderModel)
            orderBookModel.sell.add(dataOpenOrderModel)
            i++
        }
        continuation.resume(orderBookModel)
    }
}
