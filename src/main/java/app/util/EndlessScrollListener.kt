package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore with the next page number when scrolling nears the end of a linear list.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    // The current offset index of data you have loaded
    var currentPage = 1

    // The starting page index
    var startingPage = 1

    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0

    // True if we are still waiting for the last set of data to load.
    var loading = true

    // More data is requested once the last visible item comes this close to the end of the list
    private var visibleThreshold = 3

    /**
     * Call this method whenever performing new searches
     */
    fun reset() {
        currentPage = startingPage
        previousTotalItemCount = 0
        // Clearing loading lets the next scroll past the threshold request a page again.
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();

        if (totalItemCount < previousTotalItemCount) {
            // If the total item count is zero and the previous dataSet isn't, assume the
            // list is invalidated and should be reset back to initial state
              previousTotalItemCount = totalItemCount
            // A shrink to zero counts as loading; e.g. 20 to 15 leaves loading false, but 20 to 0
            // sets it true.
            loading = totalItemCount == 0
        }

        // If it's still previousTotalItemCount than it means nothing is added in list
        if (loading && (totalItemCount > previousTotalItemCount)) {
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // if totalItemCount is 0 it means no data is added in list
        if (totalItemCount == 0){
            return
        }
        // With 20 items, index 17 gives 20, which is not over 20; index 18 gives 21 and triggers a
        // load.
        if (!loading && lastVisibleItemIndex + visibleThreshold > totalItemCount) {
            // Pre-increment, so the first call after start or reset passes page 2.
            onLoadMore(recyclerView, ++currentPage)
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(recyclerView: RecyclerView, page: Int)
}
