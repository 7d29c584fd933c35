package app.marketdetail.orderbook

import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailSellOrders
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment
import kotlin.jvm.internal.Lambda

class OrderBookPairUpdater(private val fragment: MarketDetailOrderBookFragment) : Lambda<Unit>(1), Function1<Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>?, Unit> {
    override fun invoke(pair: Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>?) {
        // Null pairs are dropped, and the order book is redrawn only while the view model's status
        // is 0. Any other status ignores the update. The headers keep the currency that the
        // detail's answer set (OrderBookResponseHandler); baseCurrency holds the pair id.
        if (pair != null && this.fragment.viewModel.status == 0) {
            MarketDetailOrderBookFragment.updateOrderBook(this.fragment, pair.first, pair.second, this.fragment.viewModel.exchangeName)
        }
    }
}
