/*
 * Turns each ApiResult for the pending quick-buy list into UI on the owning activity and keeps one
 * delayed refresh scheduled. A success result cancels any queued refreshTask and switches between
 * the empty-state layout and the list. For a non-empty list it then reposts refreshTask after a
 * delay derived from that list. The activity's pendingList, pendingAdapter, handler and binding
 * are shared state that this observer changes directly, so binding must be set before any success
 * result arrives.
 */
package id.co.alrozo.feature.quick_buy.ui.payment.pending_list

import android.view.View
import app.api4.ApiResult
import quickbuy2.PendingQuickBuyResponse as QuickBuyPlacedDataResponse
import toast.ToastHelper

/**
 * Renders the pending transaction list state on [QuickBuyPendingListActivity].
 *
 * - Loading: shows progress.
 * - Success non-empty: swaps the empty state for the list and arms the
 *   countdown refresh.
 * - Success empty: clears prior data and shows the empty state.
 * - Failed: toasts the message.
 */
class PendingListStateObserver(
    private val activity: QuickBuyPendingListActivity,
) : (ApiResult<*>) -> Unit {

    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // Removing the task first ensures at most one refreshTask is queued, and an empty
                // result leaves none queued.
                activity.handler.removeCallbacks(activity.refreshTask)

                @Suppress("UNCHECKED_CAST")
                val pendings = state.data as List<QuickBuyPlacedDataResponse>?
                val loaded = pendings.orEmpty()
                val binding = activity.binding!!
                if (loaded.isEmpty()) {
                    activity.pendingList.clear()
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.contentLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    activity.pendingList.clear()
                    activity.pendingAdapter.submitList(loaded.toMutableList())
                    // pendingList must be filled before the delay is computed below, because the
                    // delay is read from pendingList rather than from loaded.
                    activity.pendingList.addAll(loaded)
                    activity.pendingAdapter.notifyDataSetChanged()

                    activity.refreshIntervalMs = activity.getMillisUntilEarliestExpiry(activity.pendingList)
                    activity.handler.postDelayed(activity.refreshTask, activity.refreshIntervalMs)
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                // A failure with a null message only dismisses the loader and shows no toast.
                state.message?.let {
                    ToastHelper.showToast(activity, it, 102)
                }
            }
            else -> {}
        }
    }
}
