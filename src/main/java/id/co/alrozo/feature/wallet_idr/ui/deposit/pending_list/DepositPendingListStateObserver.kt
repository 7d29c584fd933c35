/*
 * Applies each list result from DepositPendingListViewModel to DepositPendingListActivity, working
 * directly on its binding, adapter, pendingList and timer fields. A loading state shows the
 * loader; any other state hides it and stops the swipe spinner. A success either replaces the list
 * or shows the empty layout, and it re-arms refreshRunnable for the nearest expiry.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list

import android.view.View
import app.main2.ViewModelResult
import app.ui.binding2.ListRefreshBinding as ActivityDepositPendingListBinding
import app.dca.model.DepositPendingListResponse
import app.deposit.pending2.ShowMessageAction2
import util.runIfAlive

class DepositPendingListStateObserver(
    private val activity: DepositPendingListActivity
) : Function1<ViewModelResult<DepositPendingListResponse>, Unit> {

    override fun invoke(state: ViewModelResult<DepositPendingListResponse>) {

        // isLoading is nullable, so only an explicit true shows the loader.
        if (state.isLoading == true) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
            (activity.binding!! as ActivityDepositPendingListBinding).swipeRefresh.isRefreshing = false
        }

        if (state.isSuccess == true) {
            // Cancels any pending run first, so repeated fetches never leave two copies of
            // refreshRunnable queued.
            activity.handler.removeCallbacks(activity.refreshRunnable)

            val response = state.data as DepositPendingListResponse?
            if (response != null) {
                val list = response.depositPendingList
                if (list.isNullOrEmpty()) {
                    // For a null or empty list the timer is not re-posted, and the adapter keeps
                    // its previous items hidden behind the empty layout.
                    activity.pendingList.clear()
                    (activity.binding!! as ActivityDepositPendingListBinding).rootLayout.visibility = View.VISIBLE
                    (activity.binding!! as ActivityDepositPendingListBinding).recyclerView.visibility = View.GONE
                } else {
                    (activity.binding!! as ActivityDepositPendingListBinding).rootLayout.visibility = View.GONE
                    (activity.binding!! as ActivityDepositPendingListBinding).recyclerView.visibility = View.VISIBLE

                    activity.pendingList.clear()

                    // The adapter receives its own copy, so clearing pendingList later does not
                    // change the submitted list.
                    activity.adapter.submitList(list.toMutableList())

                    activity.pendingList.addAll(list)

                    activity.adapter.notifyDataSetChanged()

                    // pendingList was just filled from a non-empty list, so first() inside
                    // calculateNextDelay cannot fail here.
                    activity.refreshIntervalMillis = activity.calculateNextDelay(activity.pendingList)
                    activity.handler.postDelayed(
                        activity.refreshRunnable,
                        activity.refreshIntervalMillis
                    )
                }
            }
        } else {
            // This branch also runs for loading states, but a message is shown only when
            // errorMessage is non-null.
            val message = state.errorMessage
            if (message != null) {
                runIfAlive(activity, ShowMessageAction2(activity, message))
            }
        }

    }
}
