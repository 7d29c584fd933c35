package notification.listeners;

import android.app.Activity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.main2.BaseActivity2;
import app.notificationfilter.NotificationFilterModel;
import app.ui.binding5.AccountSettingsBinding;

import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity;
import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 closes InAppNotificationActivity, and every other kind acts on
 * SettingsNotiticationActivity. target must match kind or the cast throws.
 */
public final class NotificationClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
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
                int i = InAppNotificationActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                SettingsNotiticationActivity settingsNotiticationActivity = (SettingsNotiticationActivity) this.target;
                int i2 = SettingsNotiticationActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(settingsNotiticationActivity, "this$0");
                settingsNotiticationActivity.notificationsEnabled = true;
                ViewBinding viewBinding = settingsNotiticationActivity.binding;
                Intrinsics.checkNotNull(viewBinding);
                // Throws if the binding is null. The switch state is read at click time, not
                // cached.
                boolean isChecked = ((AccountSettingsBinding) viewBinding).switchToggle.isChecked();
                // Apply the master switch state to every notification filter.
                Iterable<NotificationFilterModel> iterable = settingsNotiticationActivity.notificationFilters;
                // The capacity hint is the filter count when notificationFilters is a Collection,
                // otherwise 10.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (NotificationFilterModel withEnable : iterable) {
                    arrayList2.add(NotificationFilterModel.withEnable(withEnable, Boolean.valueOf(isChecked)));
                }
                // The list is replaced rather than edited in place, and replaced before
                // serializeFilters runs, so the update carries the new states.
                settingsNotiticationActivity.notificationFilters = ha0.b0_2.b0(arrayList2);
                settingsNotiticationActivity.getViewModel().updateNotificationSettings(settingsNotiticationActivity.serializeFilters());
                return;
        }
    }
}
