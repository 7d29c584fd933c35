/*
 * Handles three internal settings clicks by actionId. 0 switches to the dark theme, 1 shares
 * alarm_log.txt through a FileProvider URI and a chooser, and any other value shares
 * log_response.txt through AppHelper.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.dialog3.AppHelper;
import app.eventbus.ThemeChangeEvent;
import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLogListener
        implements View.OnClickListener {
    public final int actionId;
    public final SettingsInternalActivity activity;

    public ShareLogListener(SettingsInternalActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                SettingsInternalActivity settingsActivity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.setTheme(R.style.DARK_THEME);
                // Works like the light-theme branch of SettingsActionListener but saves false: it
                // restarts SettingsInternalActivity with a fade and posts ThemeChangeEvent.
                SettingsInternalActivity.saveLightTheme(settingsActivity, false);
                settingsActivity.startActivity(new Intent(settingsActivity, (SettingsInternalActivity.class)));
                settingsActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                EventBus.getDefault().post(new ThemeChangeEvent());
                return;
            }
            case 1: {
                Context context = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Resolves the name inside the app's private files directory. When the file does
                // not exist, the click does nothing.
                File fileStreamPath = context.getFileStreamPath("alarm_log.txt");
                if (fileStreamPath.exists()) {
                    // The authority is the package name plus .provider, so it must match a
                    // FileProvider authority registered for the app.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileStreamPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/*");
                    // 3 combines the read and write URI grant flags so the receiving app can open
                    // the stream.
                    intent.addFlags(3);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    Intent createChooser = Intent.createChooser(intent, "share log with");
                    // 65536 is MATCH_DEFAULT_ONLY. Every package found is granted read and write
                    // on the URI, in addition to the grant flags the intent carries.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(createChooser, 65536);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryInte\u2026nager.MATCH_DEFAULT_ONLY)");
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    context.startActivity(createChooser);
                }
                return;
            }
            default:
                SettingsInternalActivity settingsInternalActivity = this.activity;
                int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsInternalActivity, "this$0");
                // Unlike the log.txt share in SettingsActionListener, exceptions from this call
                // are not caught in this listener.
                AppHelper.shareLogFile(settingsInternalActivity, "log_response.txt");
                return;
        }
    }
}
