/*
 * Loads the next page of inactive DCA items when the user reaches the bottom of the list, using
 * the scroll state that onScrollStateChanged stores on the fragment.
 */
package dca.inactive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api4.ApiResult
import app.dca.dashboard.PagedItemsCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.inactive_investment.DcaInactiveFragment

class DcaInactiveScrollListener(private val fragment: DcaInactiveFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleIdx = layoutManager.findLastCompletelyVisibleItemPosition()
        val lastIndex = fragment.viewModel.loadedItems.size - 1
        // Goes on only when the last fully visible row is the last loaded item and the list cannot
        // scroll further down. For example, with 20 loaded items the visible position must be 19.
        if (lastCompletelyVisibleIdx != lastIndex || recyclerView.canScrollVertically(1)) return

        val adapter = fragment.adapter
        // An empty adapter never triggers paging.
        if (adapter.itemCount <= 0) return

        // Request the next page while the list is being scrolled and more items remain
        if (fragment.position != 0 &&
            !fragment.viewModel.hasReachedEnd) {
            fragment.viewModel.apply {
                // The offset moves before the request, so with offset 0 and pageSize 10 the call
                // asks for offset 10. Observers get ApiResult.Empty first.
                pageOffset += pageSize
                pagedData.postValue(ApiResult.Empty())
                repository.onRangeChanged(pageOffset, pageSize, PagedItemsCallback(fragment.viewModel))
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // onScrolled treats 0 (SCROLL_STATE_IDLE) as not scrolling and will not page then.
        fragment.position = newState
    }
}
