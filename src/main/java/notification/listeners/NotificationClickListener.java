/*
 * Click handler for two notification screens; kind picks which. Kind 0 closes the in-app
 * notification activity. Any other kind turns notifications on in the settings activity, copies
 * the master switch to every topic filter, and sends the serialized filters through the view
 * model.
 */
package notification.listeners;

import android.app.Activity;
import android.view.View;


import app.main2.BaseActivity2;
import app.notificationfilter.NotificationFilterModel;
import databinding.ActivitySettingsNotificationBinding;

import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity;
import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity;


import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
    /**
     * The target is typed as the common base class and cast to the concrete activity in each case.
     * A kind that does not match the activity throws ClassCastException.
     */
    public final BaseActivity2 target;

    public NotificationClickListener(BaseActivity2 baseActivity2, int i) {
        this.kind = i;
        this.target = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Activity activity = (InAppNotificationActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                SettingsNotiticationActivity settingsNotiticationActivity = (SettingsNotiticationActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsNotiticationActivity, "this$0");
                // Notifications are enabled before the switch is read, whatever the switch's state
                // is.
                settingsNotiticationActivity.setNotificationsEnabled(true);
                // The master switch's state goes to every topic filter, then the whole list is
                // sent to the server.
                ActivitySettingsNotificationBinding settingsBinding = settingsNotiticationActivity.getBinding();
                boolean isChecked = settingsBinding.scAllNotification.isChecked();
                for (NotificationFilterModel filter : settingsNotiticationActivity.getNotificationFilters()) {
                    // Every filter gets the same Boolean, so after this click no topic differs
                    // from the master switch.
                    filter.setEnable(Boolean.valueOf(isChecked));
                }
                // Serialization happens after the loop, so the string sent reflects the updated
                // filters.
                settingsNotiticationActivity.getViewModel().fetchNotifications(settingsNotiticationActivity.serializeFilters());
                return;
        }
    }
}
