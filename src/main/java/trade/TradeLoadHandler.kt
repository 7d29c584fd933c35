/*
 * Applies one trade-history load result to the fragment. It updates the trades list, the adapter,
 * the view state, offset and isLoadingMore, and stops the refresh spinner.
 */
package trade

import android.os.Bundle
import app.api4.ApiResult
import app.history4.HistoryTransaction
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment
import toast.ToastHelper

class TradeLoadHandler(
    private val fragment: TrxTradeFragment,
    private val bundle: Bundle?
) : Function1<ApiResult<List<HistoryTransaction>>, Unit> {

    override fun invoke(input: ApiResult<List<HistoryTransaction>>) {
        (input as? ApiResult.Success)?.let { success ->
            (fragment.binding as app.ui.binding7.RefreshListWithTipBinding).swipeRefreshSecondary.isRefreshing = false
            val data = success.data
            if (data == null || data.isEmpty()) {
                // A load that is not the first, with a bundle and offset still at 0 or below,
                // returns nothing; the old list is cleared so stale rows go away.
                if (!fragment.firstLoad && bundle != null && fragment.offset <= 0) {
                    fragment.trades.clear()
                }
                if (fragment.trades.size == 0) {
                    fragment.setViewState("empty")
                } else {
                    // The page came back empty but rows exist, so isLoadingMore stays true and the
                    // scroll listener makes no more requests.
                    fragment.isLoadingMore = true
                    // toList passes a copy, so later changes to trades don't alter the list the
                    // adapter holds.
                    fragment._adapter.submitList(fragment.trades.toList())
                }
            } else {
                fragment.trades.addAll(data)
                fragment._adapter.submitList(fragment.trades.toList())
                fragment.setViewState("normal")
            }
            // offset rises on every success, even an empty one.
            fragment.offset += 1
            if (!data.isNullOrEmpty() || fragment.trades.size == 0) {
                fragment.isLoadingMore = false
            }
        } ?: run {
            (input as? ApiResult.Failure)?.let { failure ->
                (fragment.binding as app.ui.binding7.RefreshListWithTipBinding).swipeRefreshSecondary.isRefreshing = false
                fragment.setViewState("empty")
                // Uses the server's message if there is one, otherwise the failed_load string.
                val message = failure.message ?: fragment.getString(
                    id.co.alrozo.history.R.string.failed_load
                )
                ToastHelper.showToast(fragment.getHostContext(), message, 104)
            } ?: run {
                (fragment.binding as app.ui.binding7.RefreshListWithTipBinding).swipeRefreshSecondary.isRefreshing = false
                // Any result that is neither Success nor Failure also ends the refresh and shows
                // the empty state.
                fragment.setViewState("empty")
            }
        }
    }
}
