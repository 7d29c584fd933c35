/*
 * Shows the order book from a list result. On Success, the adapter gets a mutable copy of the
 * data, and tvEmpty shows only for null or empty data. Any non-Success result shows tvEmpty and
 * leaves the adapter's current list in place. Null is ignored.
 */
package app.trade.marketorder

import app.api4.ApiResult
import app.util.SharedHelpers
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import market.order.model.OrderBook

class OrderBookListObserver(
    private val fragment: MarketOrderFragment
) : (ApiResult<List<OrderBook>?>?) -> Unit {

    override fun invoke(result: ApiResult<List<OrderBook>?>?) {
        if (result == null) return
        if (result is ApiResult.Success) {
            if (result.data.isNullOrEmpty()) {
                SharedHelpers.showView(fragment.orderBookBinding.tvEmpty)
            } else {
                SharedHelpers.hideView(fragment.orderBookBinding.tvEmpty)
            }
            fragment.orderBookAdapter.submitList(result.data?.toMutableList())
        } else {
            SharedHelpers.showView(fragment.orderBookBinding.tvEmpty)
        }
    }
}
