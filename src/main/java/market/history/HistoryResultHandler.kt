/*
 * Renders each history ApiResult into MarketDetailHistoryFragment. Empty hides the error page and
 * container and turns loading on. Success turns loading off, appends the page to fragment.items,
 * updates the empty state and resubmits the whole formatted list to the adapter. Any other result
 * hides the list views and shows only the error page. The hasMoreData flag set here gates the
 * prefetch trigger in HistoryScrollListener.
 */
package market.history

import android.view.View
import app.api4.ApiResult
import app.util.truncateAmount
import app.util.formatPriceText
import app.util.formatCoinAmount
import dateutil.DateFormatter
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment
import okhttp3.internal.toImmutableList
import trades.HistoryItem
import java.util.Date

class HistoryResultHandler  (private val fragment: MarketDetailHistoryFragment, private val viewModel: HistoryViewModel) : (ApiResult<ArrayList<HistoryItem>>) -> Unit {
    override fun invoke(result: ApiResult<ArrayList<HistoryItem>>) {

        if (result is ApiResult.Empty) {
            (fragment.binding!!).errorPage.visibility = View.GONE
            (fragment.binding!!).container.visibility = View.GONE
            viewModel.setLoading(true)
        } else if (result is ApiResult.Success) {
            viewModel.setLoading(false)
            if (!result.data.isNullOrEmpty()) {
                fragment.hasMoreData = true
                val data = result.data
                if (data != null) {
                    val newItems = data.toMutableList()
                    // 1672531200 is 2023-01-01 00:00:00 UTC in epoch seconds
                    val containsOlderItems = newItems.any { (it.getTimestamp()?.toLong() ?: 0L) < 1672531200L }
                    // A page that reaches older items stops further paging. A missing timestamp
                    // counts as 0, so it counts as older. Only the leading items newer than the
                    // cutoff are kept: for timestamps [1700000000, 1600000000, 1700000001], only
                    // the first is appended.
                    fragment.hasMoreData = !containsOlderItems
                    if (containsOlderItems) {
                        val filteredItems = newItems.takeWhile { (it.getTimestamp()?.toLong() ?: 0L) > 1672531200L }
                        fragment.items.addAll(filteredItems)
                    } else {
                        fragment.items.addAll(newItems)
                    }
                }
                fragment.updateEmptyState(fragment.items.isEmpty())
                val pair = fragment.marketDetailViewModel.baseCurrency
                // Maps over a snapshot of all accumulated items, not just this page. Each item is
                // mutated in place and the same objects are resubmitted. Date multiplies epoch
                // seconds by 1000 for Date, and amount and price become "-" when value or rate is
                // missing.
                fragment.historyAdapter.submitList(fragment.items.toImmutableList().map { item ->
                    item.date = if (!item.getTimestamp().isNullOrBlank()) {
                        DateFormatter.format(
                            "dd-MMM-yy HH:mm",
                            Date(item.getTimestamp()!!.toLong().times(1000))
                        )
                    } else {
                        item.getTimestamp() ?: "-"
                    }
                    item.amount = item.getValue()?.truncateAmount(pair)?.formatCoinAmount() ?: "-"
                    item.price = item.getRate()?.formatPriceText(pair, true) ?: "-"
                    item
                })

            } else {

                // A null or empty page ends paging but keeps the items already loaded.
                fragment.hasMoreData = false
                fragment.updateEmptyState(fragment.items.isEmpty())
            }
        } else {

            (fragment.binding!!).container.visibility = View.GONE
            (fragment.binding!!).recyclerView.visibility = View.GONE
            (fragment.binding!!).progressBar.visibility = View.GONE
            (fragment.binding!!).errorPage.visibility = View.VISIBLE
        }
    }

}
