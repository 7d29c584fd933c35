/*
 * Click listener that closes its settings notification activity: each click checks that the stored
 * activity is not null and then finishes it.
 */
package app.notification.settings;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsNotificationCloseListener implements View.OnClickListener {
    public final SettingsNotiticationActivity activity;

    public SettingsNotificationCloseListener(SettingsNotiticationActivity settingsNotiticationActivity) {
        this.activity = settingsNotiticationActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int unsetValue = SettingsNotiticationActivity.UNSET_VALUE;
        // Throws if the listener was built with a null activity, so that case fails on click
        // before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
