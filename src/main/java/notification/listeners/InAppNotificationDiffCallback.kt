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
     * Items with the same title count as one item, so only their contents are compared.
     */
    override fun areItemsTheSame(
        oldItem: NotificationItem,
        newItem: NotificationItem
    ): Boolean = oldItem.title == newItem.title
}
