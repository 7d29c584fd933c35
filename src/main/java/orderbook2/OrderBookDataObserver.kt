/*
 * On each order book update, formats the buy and sell orders with the fragment's precision and
 * separator setting and stores both lists on the view model. It then hands immutable copies to the
 * two adapters.
 */
package orderbook2

import app.market.model.OrderBookModel
import app.trade.click.OrderListFormatter
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment
import okhttp3.internal.toImmutableList

class OrderBookDataObserver(
    private val fragment: BuySellOrderBookFragment
) : (OrderBookModel) -> Unit {

    override fun invoke(orderBook: OrderBookModel) {
        // Listeleri formatla; RecyclerView'lari yalnizca layout hesaplanmiyorsa guncelle
        val assetAndPair = "${fragment.viewModel.assetName}_${fragment.viewModel.symbol}"
        // assetAndPair joins the asset name and symbol with an underscore, so BTC and IDR give
        // BTC_IDR.
        fragment.viewModel.buyOrders = OrderListFormatter.formatOrders(orderBook.buy, assetAndPair, fragment.precision, fragment.useSeparator)
        fragment.viewModel.sellOrders = OrderListFormatter.formatOrders(orderBook.sell, assetAndPair, fragment.precision, fragment.useSeparator)

        // A list that is skipped here stays only on the view model, and its adapter gets new data
        // only on a later update.
        if (!fragment.binding.rvBuy.isComputingLayout) {
            fragment.buyAdapter.submitItems(fragment.viewModel.buyOrders.toImmutableList())
        }
        if (!fragment.binding.rvSell.isComputingLayout) {
            fragment.sellAdapter.submitItems(fragment.viewModel.sellOrders.toImmutableList())
        }
    }
}
