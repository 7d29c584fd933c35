/*
 * Handles clicks on internal settings controls, choosing a branch by the actionId given at
 * construction. 0 switches to the light theme, 1 shares log.txt, 2 toggles response logging, and
 * any other value triggers a remote config fetch. Every branch first checks that the activity
 * reference is non-null.
 */
package app.settings.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.dialog3.AppHelper;
import app.eventbus.ThemeChangeEvent;
import remoteconfig.RemoteConfigFetcher;
import bindings.ActivitySettingsInternalBinding;
import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionListener
        implements View.OnClickListener {
    /**
     * Selects the onClick branch. Every value outside 0 to 2, negatives included, falls to the
     * remote config fetch.
     */
    public final int actionId;
    public final SettingsInternalActivity activity;

    public SettingsActionListener(SettingsInternalActivity activity, int actionId) {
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
                // The steps run in this order: apply the light style to this activity, persist the
                // choice as true, then start a new SettingsInternalActivity. This activity is not
                // finished here.
                settingsInternalActivity.setTheme(R.style.LIGHT_THEME);
                SettingsInternalActivity.saveLightTheme(settingsInternalActivity, true);
                settingsInternalActivity.startActivity(new Intent(settingsInternalActivity, (SettingsInternalActivity.class)));
                // The fade pair must directly follow startActivity to replace that launch's
                // default transition.
                settingsInternalActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Posted on the default bus so every registered ThemeChangeEvent subscriber can
                // react to the switch.
                EventBus.getDefault().post(new ThemeChangeEvent());
                return;
            }
            case 1: {
                SettingsInternalActivity activity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Failures while sharing are logged and reported to the user with a short message.
                try {
                    AppHelper.shareLogFile(activity, "log.txt");
                } catch (Exception e) {
                    Log.e("SettingsActionListener", "Sharing log file failed", e);
                    Toast.makeText(activity, "Unable to share log file", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                SettingsInternalActivity activity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsInternalBinding activitySettingsInternalBinding = activity.binding;
                // A missing binding throws from throwUninitializedPropertyAccessException. The
                // throw null after it is never reached and only ends the path for the compiler.
                if (activitySettingsInternalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new state is the inverse of the switch's current state. For example, a
                // checked switch yields false, which is then shown and saved.
                boolean z = !activitySettingsInternalBinding.scEnableLogResponse.isChecked();
                ActivitySettingsInternalBinding activitySettingsInternalBinding2 = activity.binding;
                if (activitySettingsInternalBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activitySettingsInternalBinding2.scEnableLogResponse.setChecked(z);
                // Saving after the UI update keeps the stored flag equal to what the switch shows.
                AppHelper.saveResponseLoggingEnabled(activity,
                        z);
                return;
            }
            default:
                SettingsInternalActivity settingsActivity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Fetches with the activity as argument; this listener handles no result.
                RemoteConfigFetcher.fetch(settingsActivity);
                return;
        }
    }
}
