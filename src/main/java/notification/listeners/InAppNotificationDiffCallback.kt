package notification.listeners

import androidx.recyclerview.widget.DiffUtil
import notification3.NotificationItem

internal class InAppNotificationDiffCallback : DiffUtil.ItemCallback<NotificationItem>() {

    /**
     * Content changes are detected with full equals on the item.
     */
    override fun areContentsTheSame(
        oldItem: NotificationItem,
        newItem: NotificationItem
    ): Boolean = oldItem == newItem

    /**
     * Items count as one item only when they are the same object (NotificationItem has no equals of
     * its own), since titles may repeat.
     */
    override fun areItemsTheSame(
        oldItem: NotificationItem,
        newItem: NotificationItem
    ): Boolean = oldItem == newItem
}
