/*
 * Adds the loading row at the end of the in-app notification list. It sets the adapter's
 * hasLoadMore flag and notifies the insertion at the last position. HideLoadingRunnable does the
 * reverse.
 */
package notification.listeners;

import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLoadingRunnable implements Runnable {
    public final InAppNotificationActivity activity;

    public ShowLoadingRunnable(InAppNotificationActivity inAppNotificationActivity) {
        this.activity = inAppNotificationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InAppNotificationActivity inAppNotificationActivity = this.activity;
        Intrinsics.checkNotNullParameter(inAppNotificationActivity, "this$0");
        // The activity's notificationAdapter must be assigned before this runs. If it is null, the
        // Kotlin helper throws UninitializedPropertyAccessException, and the throw after it never
        // runs.
        InAppNotificationAdapter inAppNotificationAdapter = inAppNotificationActivity.notificationAdapter;
        if (inAppNotificationAdapter != null) {
            // Adds the loading row at the end if it is not shown yet.
            if (!inAppNotificationAdapter.hasLoadMore) {
                inAppNotificationAdapter.hasLoadMore = true;
                // The flag is set before getItemCount is read, so the position passed is computed
                // with the flag already set.
                inAppNotificationAdapter.notifyItemInserted(inAppNotificationAdapter.getItemCount() - 1);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationAdapter");
        throw null;
    }
}
