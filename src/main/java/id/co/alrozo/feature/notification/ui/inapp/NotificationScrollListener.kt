/*
 * Pages and gates pull-to-refresh for the in-app notification list. The inherited scroll handling
 * calls onLoadMore, which asks the activity's view model for the requested page and posts a
 * loading indicator. When scrolling settles, swipe-to-refresh is enabled only while the first item
 * is fully visible.
 */
package id.co.alrozo.feature.notification.ui.inapp

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.ListScreenBinding
import app.util.EndlessScrollListener
import util.runIfAlive
import notification.listeners.ShowLoadingRunnable

class NotificationScrollListener(val activity: InAppNotificationActivity, layoutManager: LinearLayoutManager) :
    EndlessScrollListener(layoutManager) {
    override fun onLoadMore(view: RecyclerView, currentPage: Int) {
        // Returns early without touching the loading flag when the view model reports no further
        // pages.
        if (!activity.viewModel.canLoadMore) return
        activity.viewModel.loadNotifications(currentPage, true)
        loading = true
        (activity.binding as ListScreenBinding).run {
            recyclerView.post(ShowLoadingRunnable(activity))
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when(newState) {
            // Only the idle state is handled, so refresh availability changes after scrolling
            // stops, never mid-scroll.
            RecyclerView.SCROLL_STATE_IDLE -> activity.runIfAlive {
                (activity.binding as ListScreenBinding).swipeRefresh.isEnabled =
                    activity.layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        }
    }
}
