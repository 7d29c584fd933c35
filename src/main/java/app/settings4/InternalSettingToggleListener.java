/*
 * Handles four internal-tool clicks, picked by kind; the types of target and extra change with the
 * kind. Kind 0 flips response logging, saves it and redraws its switch icon. Kind 1 saves mock
 * stock socket settings from a form. Kind 2 stores a dynamic environment name from the QA tools
 * dialog and forces a logout. Any other value builds a referral QR code from the link on screen.
 */
package app.settings4;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ui.binding.ButtonFormBinding;
import ui.binding.FormWithProgressBinding;
import ui.binding.InternalSettingBinding;
import bindings.ActivityReferralBinding;

import id.co.alrozo.account.R;
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity;

import app.dialog3.AppHelper;
import app.referral.invited.ReferralToggleHandler;
import app.settings4.QaToolsDialogFragment.UnitCallback;
import toast.ToastHelper;
import app.util.CommonHelpers;
import market.socket.MarketSocketManager;
import database2.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class InternalSettingToggleListener implements View.OnClickListener {
    public final int kind;

    /**
     * Expected pairs of target and extra: kind 0 takes InternalSettingActivity and
     * InternalSettingBinding, kind 1 takes FormWithProgressBinding and
     * MockDataSettingStockActivity, kind 2 takes QaToolsDialogFragment and ButtonFormBinding, and
     * any other kind takes ReferralActivity and ActivityReferralBinding. A different pairing fails
     * with ClassCastException in onClick.
     */
    public final Object target;
    public final Object extra;

    public InternalSettingToggleListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            InternalSettingActivity activity = (InternalSettingActivity) target;
            InternalSettingBinding binding = (InternalSettingBinding) extra;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            activity.setLogResponseEnabled(!activity.getLogResponseEnabled());
            // The flag is flipped first and then read back, so the saved value and the icon below
            // both show the new state.
            AppHelper.saveResponseLoggingEnabled(activity, activity.getLogResponseEnabled());
            TextView tvEnableLogResponse = binding.tvEnableLogResponse;
            Intrinsics.checkNotNullExpressionValue(tvEnableLogResponse, "tvEnableLogResponse");
            tvEnableLogResponse.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, activity.getLogResponseEnabled() ? R.drawable.ic_switch_on : R.drawable.ic_switch_off, 0);
        } else if (kind == 1) {
            FormWithProgressBinding binding = (FormWithProgressBinding) target;
            MockDataSettingStockActivity activity = (MockDataSettingStockActivity) extra;

            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CharSequence text = binding.etDelayStock.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etDelayStock.text");
            // A blank delay field counts as "1"; text that is not a whole number makes
            // Long.parseLong below throw NumberFormatException.
            String delay = text.length() == 0 ? "1" : binding.etDelayStock.getText().toString();
            CharSequence text2 = binding.etOverideData.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "etOverideData.text");
            String override = text2.length() == 0 ? "" : binding.etOverideData.getText().toString();
            Context context = activity.context;
            // Without a context the override is not cached, but the socket mock config below is
            // still applied.
            if (context != null) {
                new PrefsHelper.SharedPrefsCache();
                PrefsHelper.SharedPrefsCache.putString(context, activity.getCacheKey(), override, "cache_data", null);
            }

            // Keeps the current mock mode; with blank fields this passes delay 1, a fixed 10 and
            // an empty override.
            MarketSocketManager.setMockConfig(MarketSocketManager.INSTANCE.getMockMode(), Long.parseLong(delay), 10, override);

            Context toastContext = activity.context;
            if (toastContext != null) {
                ToastHelper.show(toastContext, "Config Updated!", 101, false, 0, 24);
            }
        } else if (kind == 2) {
            QaToolsDialogFragment dialog = (QaToolsDialogFragment) target;
            ButtonFormBinding binding = (ButtonFormBinding) extra;

            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            Context context = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String env = binding.input.getText().toString();
            new PrefsHelper.PrefsReader();
            // The environment text is stored as typed, even when empty, before forceLogout runs;
            // the dialog is dismissed last.
            PrefsHelper.PrefsReader.putString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", env, "additional_data", null);
            CommonHelpers.forceLogout(dialog.requireContext(), UnitCallback.INSTANCE);
            dialog.dismiss();
        } else {
            ReferralActivity activity = (ReferralActivity) target;
            ActivityReferralBinding binding = (ActivityReferralBinding) extra;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            // The QR code is built from the link text currently shown, and a ReferralToggleHandler
            // holding the activity is passed along with it.
            activity.setQRCode(binding.tvReferralLink.getText().toString(), new ReferralToggleHandler(activity));
        }
    }
}
