/*
 * Keeps a list pinned to its top. When rows are inserted at position 0 and the first completely
 * visible row is position 0, it scrolls to 0 so the new rows show. A list the user has scrolled
 * down is left where it is.
 */
package markettrade

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(private val layoutManager: LinearLayoutManager) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // new item at the top, scroll to top if currently at index 0
        if (positionStart == 0) {
             val firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
             if (positionStart == firstCompletelyVisiblePos) {
                layoutManager.scrollToPosition(0)
             }
        }
    }
}
