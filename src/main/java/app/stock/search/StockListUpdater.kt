/*
 * Stores a mutable copy of the received stocks on the activity, or an empty list when null, and
 * submits that same list to the presenter.
 */
package app.stock.search

import id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity
import stock.market.model.MarketStockResponse

class StockListUpdater(private val activity: StockActivity) : Function1<List<MarketStockResponse>?, Unit> {
    override fun invoke(updatedList: List<MarketStockResponse>?) {
        activity.stocks = updatedList?.toMutableList() ?: ArrayList()
        activity.getPresenter().submitList(activity.stocks)
    }
}
