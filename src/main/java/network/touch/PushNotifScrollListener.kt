/*
 * Keeps the activity's list at its top when rows arrive at the start, by watching adapter inserts
 * and scrolling its layout manager back to position 0.
 */
package network.touch

import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorActivity

class PushNotifScrollListener(val activity: PushNotifMonitorActivity) :
        RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        activity.layoutManager.findFirstCompletelyVisibleItemPosition()
        // An insert at position 5 changes nothing; only an insert at 0, while position 0 is fully
        // visible, scrolls.
        if (positionStart == 0 && positionStart == activity.layoutManager.findFirstCompletelyVisibleItemPosition()) {
            activity.layoutManager.scrollToPosition(0)
        }
    }
}
