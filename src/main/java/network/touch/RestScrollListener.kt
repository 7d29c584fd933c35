/*
 * Watches the RestActivity adapter for inserts and scrolls back to the top when rows are added at
 * the start.
 */
package network.touch

import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity

class RestScrollListener(val activity: RestActivity) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        activity.layoutManager.findFirstCompletelyVisibleItemPosition()
        // The scroll happens only when the insert starts at 0 and position 0 is reported as fully
        // visible.
        if (positionStart == 0 && positionStart == activity.layoutManager.findFirstCompletelyVisibleItemPosition()) {
            activity.layoutManager.scrollToPosition(0)
        }
    }
}
