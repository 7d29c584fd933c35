/*
 * Turns a successful market detail result into an order book redraw; any other result is ignored.
 */
package app.marketdetail.orderbook

import app.api4.ApiResult
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailPairs
import app.market7.MarketDetailResponse
import app.market7.MarketDetailSellOrders
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment
import kotlin.jvm.internal.Lambda
import java.util.ArrayList
import java.util.Locale

class OrderBookResponseHandler(private val fragment: MarketDetailOrderBookFragment) : Lambda<Unit>(1), Function1<ApiResult<MarketDetailResponse?>?, Unit> {
    override fun invoke(apiResult: ApiResult<MarketDetailResponse?>?) {
        if (apiResult is ApiResult.Success) {
            // This runs on every Success, even when data is null and nothing is redrawn.
            this.fragment.loadSettings()
            val result = apiResult.data
            if (result != null) {
                val pairs = result.pairs
                var pair: MarketDetailPairs? = null
                if (pairs != null) {
                    // The first pair whose id equals the view model's pairId, ignoring case, is
                    // used, so "abc" matches "ABC".
                    pair = pairs.firstOrNull { it.id.equals(this.fragment.viewModel.pairId, true) }
                }
                // A missing pair list, match or base currency gives an empty label.
                val label = pair?.baseCurrency?.uppercase(Locale.ROOT) ?: ""
                // Null order lists become empty so updateOrderBook always gets lists.
                val sellOrders = result.sellOrders ?: ArrayList<MarketDetailSellOrders>()
                val buyOrders = result.buyOrders ?: ArrayList<MarketDetailBuyOrder>()
                val orderLabel = label.uppercase(Locale.ROOT)
                MarketDetailOrderBookFragment.Companion.updateOrderBook(this.fragment, sellOrders, buyOrders, orderLabel)
            }
        }
    }
}
