/*
 * Removes the loading row from the in-app notification adapter by clearing its hasLoadMore flag
 * and notifying the removal.
 */
package notification.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingRunnable implements Runnable {
    public final InAppNotificationAdapter adapter;

    public HideLoadingRunnable(InAppNotificationAdapter inAppNotificationAdapter) {
        this.adapter = inAppNotificationAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InAppNotificationAdapter inAppNotificationAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(inAppNotificationAdapter, "this$0");
        // Removes the trailing loading row if it is shown.
        if (inAppNotificationAdapter.hasLoadMore) {
            inAppNotificationAdapter.hasLoadMore = false;
            inAppNotificationAdapter.notifyItemRemoved(inAppNotificationAdapter.getItemCount() - 1);
        }
    }
}
