/*
 * Turns each ApiResult for the news list into changes on the fragment's binding and adapter. A
 * success during pull-to-refresh replaces the whole list. Any other success appends only items
 * whose link is not shown yet, drops the loading footer when nothing new arrived, ends the scroll
 * listener's loading state and re-enables swipe refresh. A failure clears the list and resets the
 * scroll listener, while empty and failure-data results show the message text.
 */
package id.co.alrozo.feature.news.ui

import android.view.View
import app.api4.ApiResult
import ui.bindings.NewsFragmentBinding
import news.NewsResponse

class NewsStateObserver(private val fragment: NewsFragment) : Function1<ApiResult<*>, Unit> {

    override fun invoke(state: ApiResult<*>) {
        when (state) {

            is ApiResult.Empty -> {
                val b1 = fragment.binding as NewsFragmentBinding
                b1.swipeRefresh.isEnabled = false
                val b = fragment.binding as NewsFragmentBinding
                b.messageText.visibility = View.VISIBLE
                fragment.hideShimmer()
            }

            is ApiResult.Success<*> -> {
                val b = fragment.binding as NewsFragmentBinding
                b.recyclerView.visibility = View.VISIBLE
                // isRefreshing tells a pull-to-refresh reply from a paging reply. In the refresh
                // branch the loading flag and the swipe-refresh enabled state are left as they
                // are.
                if (b.swipeRefresh.isRefreshing) {
                    b.swipeRefresh.isRefreshing = false
                    // Submitting null first clears the list, so the refreshed items are inserted
                    // fresh rather than diffed against the old rows.
                    fragment.newsAdapter.submitList(null)
                    fragment.newsAdapter.submitList((state.data as NewsResponse?)?.list)
                } else {
                    (state.data as NewsResponse?)?.list?.let { items ->
                        val adapter = fragment.newsAdapter
                        // Only add items that are not shown yet
                        val shownIds = adapter.currentList.map { it.link }.toSet()
                        // For example, if links a and b are shown and the page returns a, b and c,
                        // only c is appended. If it returns just a and b, newItems is empty.
                        val newItems = items.filter { !shownIds.contains(it.link) }
                        if (newItems.isEmpty()) {
                            // When no new items arrive, the footer row at the last position is
                            // taken out so the spinner does not stay up.
                            if (adapter.showLoadingFooter) {
                                adapter.showLoadingFooter = false
                                adapter.notifyItemRemoved(adapter.itemCount - 1)
                            }
                        } else {
                            // New items go after the shown ones, and the callback rebinds the
                            // last row after the diff is applied.
                            adapter.submitList(adapter.currentList + newItems) {
                                adapter.notifyItemChanged(adapter.itemCount - 1)
                            }
                        }
                    }
                    // Clearing loading lets the endless-scroll listener request the next page
                    // again.
                    fragment.scrollListener.loading = false
                    val b1 = fragment.binding as NewsFragmentBinding
                    b1.swipeRefresh.isEnabled = true
                    fragment.hideShimmer()
                }
                b.messageText.visibility = View.GONE
            }

            is ApiResult.FailureData -> {
                val b = fragment.binding as NewsFragmentBinding
                b.messageText.visibility = View.VISIBLE
                fragment.hideShimmer()
            }

            is ApiResult.Failure -> {
                fragment.hideShimmer()
                val b = fragment.binding as NewsFragmentBinding
                // Failure hides the list entirely and shows contentLayout in its place, with swipe
                // refresh stopped and turned off.
                fragment.newsAdapter.submitList(null)
                b.recyclerView.visibility = View.GONE
                b.contentLayout.visibility = View.VISIBLE
                b.swipeRefresh.isRefreshing = false
                b.swipeRefresh.isEnabled = false
                fragment.scrollListener.reset()
            }

            else -> {
                // Results matching none of the cases above only stop the refresh spinner and hide
                // the shimmer.
                val b = fragment.binding as NewsFragmentBinding
                b.swipeRefresh.isRefreshing = false
                fragment.hideShimmer()
            }
        }
    }
}
