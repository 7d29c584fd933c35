/*
 * Reacts to a stock name from the history trade screen's filter. It first refreshes the filter
 * flag from the fragment's filterInfo. When the name differs from the filter field's current text,
 * it stores the name as the stock symbol and requests history again. An equal name only resets or
 * resubmits the filter, without a request. Without a saved state, the trades are first cleared,
 * the view is set to loading and the default date range is applied; with a saved state, those
 * resets are skipped.
 */
package app.orderhistory

import android.os.Bundle
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment
import kotlin.jvm.internal.Lambda

class OrderHistoryFilterObserver(
    private val fragment: OrderHistoryTradeFragment,
    private val savedInstanceState: Bundle?
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(stockName: String) {
        fragment.tradeViewModel.updateFilterFlag(fragment.filterInfo)

        // A differing name also clears firstLoad, which the result observer checks before it wipes
        // the kept trades on an empty page.
        if (fragment.filterViewModelHolder.value.text != stockName) {
            fragment.filterInfo.stockSymbol = stockName
            fragment.firstLoad = false

            if (savedInstanceState == null) {
                fragment.trades.clear()
                fragment.setViewState("loading")
                fragment.setDefaultDateRange()
                fragment.historyAdapter.submitFilterInfo(fragment.filterInfo)
                fragment.requestHistory()
            } else {
                fragment.requestHistory()
                fragment.historyAdapter.submitFilterInfo(fragment.filterInfo)
            }
        } else {
            if (savedInstanceState == null) {
                fragment.trades.clear()
                fragment.setViewState("loading")
                fragment.setDefaultDateRange()
                fragment.historyAdapter.submitFilterInfo(fragment.filterInfo)
            } else {
                fragment.historyAdapter.submitFilterInfo(fragment.filterInfo)
            }
        }
    }
}
