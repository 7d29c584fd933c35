/*
 * Click handler for one row of the in-app notification list. It passes the row's notification to
 * the adapter's onItemClick callback, so the adapter's owner decides what a tap does.
 */
package notification.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import notification3.NotificationItem;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final InAppNotificationAdapter adapter;
    /**
     * The row's item is captured when the listener is created, so a recycled view needs a new
     * listener to report its new item.
     */
    public final NotificationItem notification;

    public NotificationItemClickListener(InAppNotificationAdapter inAppNotificationAdapter, NotificationItem notificationItem) {
        this.adapter = inAppNotificationAdapter;
        this.notification = notificationItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InAppNotificationAdapter adapter2 = this.adapter;
        NotificationItem notificationItem = this.notification;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        Intrinsics.checkNotNullParameter(notificationItem, "$notification");
        // The callback is read from the adapter on each click, so it is the one set at the time of
        // the tap.
        adapter2.onItemClick.invoke(notificationItem);
    }
}
