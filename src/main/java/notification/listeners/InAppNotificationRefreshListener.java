/*
 * Pull-to-refresh handler for the in-app notification screen. It reloads the notifications from 0
 * through the view model and then resets the screen's scroll listener.
 */
package notification.listeners;

import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity;
import id.co.alrozo.feature.notification.ui.inapp.NotificationScrollListener;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class InAppNotificationRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final InAppNotificationActivity activity;

    public InAppNotificationRefreshListener(InAppNotificationActivity inAppNotificationActivity) {
        this.activity = inAppNotificationActivity;
    }

    @Override // id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout.RefreshListener
    public final void onRefresh() {
        InAppNotificationActivity inAppNotificationActivity = this.activity;
        int i = InAppNotificationActivity.initialPosition;
        Intrinsics.checkNotNullParameter(inAppNotificationActivity, "this$0");
        // Both arguments are fixed, so every pull makes the same request whatever page was last
        // loaded.
        inAppNotificationActivity.getViewModel().loadNotifications(0, false);
        // The reset comes after the reload is requested, so paging state starts over along with
        // the list.
        inAppNotificationActivity.getScrollListener().reset();
    }
}
