/*
 * Drives paging for the news list. When the base endless-scroll listener asks for more, it shows a
 * loading footer, requests that page from the fragment's view model, and marks itself loading with
 * swipe refresh disabled until NewsStateObserver handles the result. It also hides the floating
 * button while the user drags and shows it again once scrolling stops.
 */
package id.co.alrozo.feature.news.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.bindings.NewsFragmentBinding
import app.util.EndlessScrollListener
import util.interactBindingSafety
import util.runIfAttached

class NewsScrollListener(
    private val fragment: NewsFragment,
    manager: LinearLayoutManager
) : EndlessScrollListener(manager) {

    override fun onLoadMore(view: RecyclerView, page: Int) {
        // Returning here leaves the footer and the loading flag untouched, so nothing is requested
        // once the view model reports no more pages.
        if (!fragment.viewModel.canLoadMore) {
            return
        }

        val b = fragment.binding as NewsFragmentBinding
        // Show the loading footer at the end of the list
        b.recyclerView.post {
            val adapter = fragment.newsAdapter
            // The flag check keeps a repeated onLoadMore from inserting a second footer row before
            // the observer removes the first.
            if (!adapter.showLoadingFooter) {
                adapter.showLoadingFooter = true
                adapter.notifyItemInserted(adapter.itemCount - 1)
            }
        }

        fragment.viewModel.loadNews(page, canLoad = true)

        // This stays true until NewsStateObserver clears it on a non-refresh success.
        loading = true
        (fragment.binding as NewsFragmentBinding).swipeRefresh.isEnabled = false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> fragment.runIfAttached {
                fragment.interactBindingSafety { (fragment.binding as NewsFragmentBinding).floatingButton.hide() }
            }

            RecyclerView.SCROLL_STATE_IDLE -> fragment.runIfAttached {
                fragment.interactBindingSafety { (fragment.binding as NewsFragmentBinding).floatingButton.show() }
            }
        }
    }
}
