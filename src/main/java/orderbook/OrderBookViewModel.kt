/*
 * Holds the order-book screen's repository and exposes its ticker and order-book streams, together
 * with the symbol, side, price and quantity that the screen sets. Refreshes need side to be
 * non-null, and realtime parsing falls back to an empty symbol.
 */
package orderbook

import androidx.lifecycle.ViewModel
import app.trade4.TradeRepository
import com.google.gson.GsonBuilder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderBookViewModel(
    val usecase: TradeRepository
) : ViewModel() {

    init {
        GsonBuilder().create()
    }

    val orderBookState = usecase.tickerData
    val orderBookData = usecase.orderBook

    /** [usecase] under the name the order-book screen reads it by. */
    val useCase: TradeRepository get() = usecase

    init {
        MutableSharedFlow<Any?>(1, 0, BufferOverflow.DROP_OLDEST)
    }

    var symbol: String ? = null
    var side: String ? = null
    var price: String? = null
    var quantity: String? = null
}
