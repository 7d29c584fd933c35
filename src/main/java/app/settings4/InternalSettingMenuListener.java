/*
 * Runs one of four internal-settings menu actions, picked by the kind fixed at construction: 0
 * shows the QA tools dialog, 1 fetches remote config and confirms with a toast, 2 enables response
 * logging, and any other value starts the liveness flow with the activity's debug helper.
 */
package app.settings4;

import android.view.View;

import app.dialog3.AppHelper;
import toast.ToastHelper;
import liveness.LivenessManager;
import remoteconfig.RemoteConfigFetcher;

import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InternalSettingMenuListener implements View.OnClickListener {

    public final int kind;

    public final InternalSettingActivity activity;

    public InternalSettingMenuListener(InternalSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            QaToolsDialogFragment dialog = new QaToolsDialogFragment();
            // The "qa_tools" tag identifies this dialog in the activity's fragment manager.
            dialog.show(activity.getSupportFragmentManager(), "qa_tools");
        } else if (kind == 1) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            RemoteConfigFetcher.fetch(activity);
            ToastHelper.show(activity, "Remote Config Fetch", 101, false, 0, 24);
        } else if (kind == 2) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Always writes true rather than toggling; the switch in InternalSettingToggleListener
            // kind 0 flips the value instead.
            AppHelper.saveResponseLoggingEnabled(activity, true);
        } else {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            LivenessManager.Companion.startLivenessFlow(activity.getDebugHelper(), null);
        }
    }

}
