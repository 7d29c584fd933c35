/*
 * Dispatches internal settings clicks by actionId. 0 opens the QA dialog, 1 toggles local-only
 * analytics and mirrors the flag on its switch, and any other value finishes the activity.
 */
package app.settings.listeners;

import android.app.Activity;
import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics4.MultiCallback;
import app.dialog3.DialogHelper;
import bindings.ActivitySettingsInternalBinding;
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMiscListener
        implements View.OnClickListener {
    public final int actionId;
    public final SettingsInternalActivity activity;

    public SettingsMiscListener(SettingsInternalActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                SettingsInternalActivity settingsInternalActivity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsInternalActivity, "this$0");
                // A new DialogHelper is built on every click, and the dialog's callback is tied to
                // this activity.
                new DialogHelper(settingsInternalActivity).showQaDialog(settingsInternalActivity, new MultiCallback(settingsInternalActivity, 22));
                return;
            }
            case 1: {
                SettingsInternalActivity settingsActivity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // AnalyticsTracker.localOnly is static, so the flip affects every user of the
                // tracker in the process, not just this screen.
                boolean z = !AnalyticsTracker.localOnly;
                AnalyticsTracker.localOnly = z;
                ActivitySettingsInternalBinding activitySettingsInternalBinding = settingsActivity.binding;
                // The flag is already flipped before this check. With a null binding, the
                // exception leaves the new value in place while the switch stays unchanged.
                if (activitySettingsInternalBinding != null) {
                    activitySettingsInternalBinding.scEnableDebugAnalytics.setChecked(z);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            default:
                Activity menu = this.activity;

                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menu, "this$0");

                // Every actionId other than 0 or 1, negatives included, closes the activity.
                menu.finish();
        }
    }
}
