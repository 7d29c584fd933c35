package orderbook

import app.market.model.OrderBookModel
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import app.trade.click.OrderBookModelCoroutine

suspend fun OrderBookActivity.initUi(){
    // The adapter is fetched before suspending, so the update goes to the instance present at
    // start.
    val orderBookAdapter = adapter
    // The placeholder book is built on this (main) thread, which OrderBookModelCoroutine resumes at
    // once, so its rows are shown at creation, before the loaded book, which is posted, replaces them.
    val orderBook = suspendCoroutine<OrderBookModel> { continuation ->
        OrderBookModelCoroutine.run(continuation)
    }
    orderBookAdapter.update(orderBook)
}

/**
 * The order-book screen's start-up job as its lifecycle scope launches it
 * (`lifecycleScope.d(OrderBookInitCoroutine(activity, null))`): fills the list via [initUi].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun OrderBookInitCoroutine(activity: OrderBookActivity, completion: kotlin.coroutines.Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { activity.initUi() }
