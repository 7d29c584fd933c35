/*
 * Drives paging and pull-to-refresh for the open order list from RecyclerView scroll events.
 * Scroll-state changes are stored on the fragment. Each scroll event reads the fragment's flags,
 * item list and page counter to decide whether to call its loadPage, and OpenOrderStateHandler
 * resets those flags when results arrive.
 */
package app.openorder.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.SwipeListBinding
import id.co.alrozo.feature.fund.history.ui.order.open_order.list.OpenOrderFragment

class OpenOrderScrollListener : RecyclerView.OnScrollListener {

    private val binding: SwipeListBinding
    private val fragment: OpenOrderFragment

    constructor(fragment: OpenOrderFragment, binding: SwipeListBinding) : super() {
        this.fragment = fragment
        this.binding = binding
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored so that onScrolled skips loading while the list is idle, which is scroll state 0.
        fragment.scrollPosition = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager? ?: return
        // Pull-to-refresh is enabled only while the first item is fully visible.
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        (fragment.binding as SwipeListBinding).swipeRefresh.isEnabled = firstVisiblePosition == 0
        // Requests the next page once the list is scrolled close to its end
        if (!fragment.isLoadingMore && !fragment.hasNextPage) {
            val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition()
            // With 20 items this fires once position 17 or any later one is the last fully
            // visible one.
            if (visibleItemCount >= fragment.items.size - 3) {
                if(fragment.scrollPosition!=0) {
                    // Set before loadPage so that later scroll events skip this block until the
                    // state handler resets the flag.
                    fragment.hasNextPage = true
                    fragment.page+=1
                    (fragment.binding as SwipeListBinding).progressBar.visibility = View.VISIBLE
                    fragment.loadPage()
                }
            }
        }
    }
}
