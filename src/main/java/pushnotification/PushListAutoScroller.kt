/*
 * Keeps the push notification list at its top when new items arrive there.
 */
package pushnotification

import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity

class PushListAutoScroller(private val activity: PushNotificationActivity) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // Scrolls only if items were inserted at 0 while item 0 was fully visible, so a user
        // reading further down is not pulled back.
        if (positionStart == 0 && positionStart == activity.layoutManager.findFirstCompletelyVisibleItemPosition()) {
            // if new data set in first position, scroll to first position
            activity.layoutManager.scrollToPosition(0)
        }
    }

}
