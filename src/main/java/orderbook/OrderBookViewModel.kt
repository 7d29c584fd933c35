package orderbook

import androidx.lifecycle.ViewModel
import app.trade4.TradeRepository
import com.google.gson.GsonBuilder
import pd0.m_2

class OrderBookViewModel(
    val usecase: TradeRepository
) : ViewModel() {

    init {
        GsonBuilder().create()
    }

    /**
     * Exposed straight from the use case, so observers see whatever it publishes.
     */
    val orderBookState = usecase.tickerData
    val orderBookData = usecase.orderBook

    /** [usecase] under the name the order-book screen reads it by. */
    val useCase: TradeRepository get() = usecase

    init {
        m_2<Any?>(1, 1, 1)
    }

    /**
     * All four start null until the screen assigns them.
     */
    var symbol: String ? = null
    var side: String ? = null
    var price: String? = null
    var quantity: String? = null
}
