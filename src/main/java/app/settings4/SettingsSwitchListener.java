/*
 * Handles three settings clicks, picked by kind; the types of target and extra depend on the kind.
 * Kind 0 flips the REST API mock flag, stores it as a string and redraws its switch icon. Kind 1
 * reads the mock data form, caches its override text and passes the delay, total coin count and
 * override to MarketSocketManager. Any other kind puts the background timer switch back to its
 * stored state and opens a confirmation bottom sheet that offers to disable or enable the timer.
 * That sheet's buttons and dismiss listener decide what happens next.
 */
package app.settings4;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import accountbinding.ActivitySettingsAppBinding;
import ui.binding.FormWithToolbarBinding;
import ui.binding.InternalSettingBinding;

import id.co.alrozo.account.R;
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity;

import java.util.ArrayList;

import app.dialog.ActionDialog;
import app.settings3.BackgroundTimerDisabledListener;
import app.settings3.BackgroundTimerEnabledListener;
import app.settings3.BackgroundTimerSwitchOffListener;
import app.settings3.BackgroundTimerSwitchOnListener;
import app.settings3.SettingsSwitchDismissListener;
import app.settings3.SettingsSwitchDismissListenerAlt;
import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import market.socket.MarketSocketManager;
import database2.PrefsHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchListener implements View.OnClickListener {
    public final int kind;

    /**
     * Expected pairs of target and extra: kind 0 takes InternalSettingActivity and
     * InternalSettingBinding, kind 1 takes FormWithToolbarBinding and MockDataSettingActivity, and
     * any other kind takes SettingsAppActivity and ActivitySettingsAppBinding. A wrong pairing
     * throws ClassCastException in onClick.
     */
    public final Object target;
    public final Object extra;

    public SettingsSwitchListener(int kind, Object target, Object extra) {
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
            activity.setMockRestApiEnabled(!activity.getMockRestApiEnabled());
            new PrefsHelper.SharedPrefsCache();
            // Stored as "true" or "false" under the same key and "additional_data" group that
            // InternalSettingMockListener kind 3 sets to "true".
            PrefsHelper.SharedPrefsCache.putString(activity, "SHARED_PREF_KEY_REST_API_MOCK_ENABLE", String.valueOf(activity.getMockRestApiEnabled()), "additional_data", null);
            TextView tvMockRestApi = binding.tvMockRestApi;
            Intrinsics.checkNotNullExpressionValue(tvMockRestApi, "tvMockRestApi");
            // Reads the flag after the flip, so the icon shows on when mocking is enabled and off
            // when it is disabled.
            tvMockRestApi.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, activity.getMockRestApiEnabled() ? R.drawable.ic_switch_on : R.drawable.ic_switch_off, 0);
        } else if (kind == 1) {
            FormWithToolbarBinding binding = (FormWithToolbarBinding) target;
            MockDataSettingActivity activity = (MockDataSettingActivity) extra;

            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CharSequence text = binding.etDelay.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etDelay.text");
            // Blank fields fall back to defaults: delay "1", total coin count "15" and an empty
            // override.
            String delay = text.length() == 0 ? "1" : binding.etDelay.getText().toString();
            CharSequence text2 = binding.etTotalCoinSummary.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "etTotalCoinSummary.text");
            String totalCoin = text2.length() == 0 ? "15" : binding.etTotalCoinSummary.getText().toString();
            CharSequence text3 = binding.etOverideSummary.getText();
            Intrinsics.checkNotNullExpressionValue(text3, "etOverideSummary.text");
            String override = text3.length() == 0 ? "" : binding.etOverideSummary.getText().toString();
            Context context2 = activity.context;
            // Without a context the override is not cached, yet the socket config is still
            // updated.
            if (context2 != null) {
                new PrefsHelper.SharedPrefsCache();
                PrefsHelper.SharedPrefsCache.putString(context2, activity.getCacheKey(), override, "cache_data", null);
            }
            // For example, all fields blank give setMockConfig(current mode, 1, 15, ""); text that
            // is not a number makes parseLong or parseInt throw NumberFormatException.
            MarketSocketManager.setMockConfig(MarketSocketManager.INSTANCE.getMockMode(), Long.parseLong(delay), Integer.parseInt(totalCoin), override);
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.context, "Config Updated", 0).show();
        } else {
            SettingsAppActivity activity = (SettingsAppActivity) target;
            ActivitySettingsAppBinding binding = (ActivitySettingsAppBinding) extra;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(binding, "$this_with");

            // The switch keeps its current state until the choice is confirmed in the dialog
            if (activity.getBackgroundTimerEnabled()) {
                // Timer currently on: the switch and the flag are set to on again, and the dialog
                // below offers to disable it.
                binding.asiBgTimer.setSwitchChecked(true);

                activity.setBackgroundTimerEnabled(true);

                new ArrayList<>();
                new ArrayList<>();

                Context context = activity.context;
                Resources resources;
                String title;
                if (context == null || (resources = context.getResources()) == null
                        || (title = resources.getString(R.string.app_settings_background_timer_disable)) == null) {
                    title = "";
                }

                context = activity.context;
                String descriptionText;
                if (context == null || (resources = context.getResources()) == null
                        || (descriptionText = resources.getString(R.string.app_settings_background_timer_disable_desc)) == null) {
                    descriptionText = "";
                }

                // Only the description text differs between the two dialogs; the other TextType
                // arguments are the same fixed values.
                TextType description = new TextType(descriptionText, 0, 17, null, 10);
                ButtonType[] disableBtnList = new ButtonType[2];

                context = activity.context;
                String disableText;
                if (context == null || (resources = context.getResources()) == null
                        || (disableText = resources.getString(id.co.alrozo.R.string.general_disable)) == null) {
                    disableText = "";
                }

                // The Disable listener gets the binding and the activity, while the Back listener
                // gets only the binding.
                BackgroundTimerDisabledListener disableBtnListener = new BackgroundTimerDisabledListener(binding, activity);

                // The first element holds the Disable button and the second the Back button.
                disableBtnList[0] = new ButtonType(id.co.alrozo.R.style.ButtonRedWrapWidth, disableText, disableBtnListener);

                context = activity.context;
                String backText;
                if (context == null || (resources = context.getResources()) == null
                        || (backText = resources.getString(id.co.alrozo.R.string.general_back)) == null) {
                    backText = "";
                }

                BackgroundTimerSwitchOnListener backBtnListener = new BackgroundTimerSwitchOnListener(binding);

                disableBtnList[1] = new ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth, backText, backBtnListener);

                // Copies the two buttons into the ArrayList that DialogType takes.
                ArrayList disableBtns = CollectionsKt.arrayListOf(disableBtnList);
                // Title, description and buttons are the only inputs taken from this click; the
                // other arguments are fixed.
                DialogType dialogType1 = new DialogType(
                        1,
                        5,
                        1,
                        false,
                        null,
                        title,
                        description,
                        disableBtns,
                        2131231756, 0, false, false, false, false, 0, 64792
                );

                // Dismissal goes to a listener given the binding and the activity; onActionClick
                // is left null because each button carries its own listener.
                SettingsSwitchDismissListenerAlt dismissListener = new SettingsSwitchDismissListenerAlt(binding, activity, 0);
                ActionDialog disableDialog = new ActionDialog();

                disableDialog.dialogType = dialogType1;
                // 17 is Gravity.CENTER.
                disableDialog.gravity = 17;
                disableDialog.onDismissListener = dismissListener;
                disableDialog.onActionClick = null;
                // The "_off" tag tells this sheet apart from the enable sheet, tagged "_on", in
                // the fragment manager.
                disableDialog.show(activity.getSupportFragmentManager(), "bottomsheet_bgtimer_off");
            } else {
                // Timer currently off: the mirror case, with Enable as the first button and a
                // primary style in place of the red one.
                binding.asiBgTimer.setSwitchChecked(false);
                activity.setBackgroundTimerEnabled(false);

                new ArrayList<>();
                new ArrayList<>();

                Context context = activity.context;
                Resources resources;
                String title;
                if (context == null || (resources = context.getResources()) == null
                        || (title = resources.getString(R.string.app_settings_background_timer_enable)) == null) {
                    title = "";
                }

                context = activity.context;
                String descriptionText;
                if (context == null || (resources = context.getResources()) == null
                        || (descriptionText = resources.getString(R.string.app_settings_background_timer_enable_desc)) == null) {
                    descriptionText = "";
                }

                TextType description = new TextType(descriptionText, 0, 17, null, 10);
                ButtonType[] enableBtnList = new ButtonType[2];

                context = activity.context;
                String enableText;
                if (context == null || (resources = context.getResources()) == null
                        || (enableText = resources.getString(id.co.alrozo.R.string.general_enable)) == null) {
                    enableText = "";
                }

                // As in the disable case, the Enable listener gets the binding and the activity,
                // and the Back listener only the binding.
                BackgroundTimerEnabledListener enableBtnListener = new BackgroundTimerEnabledListener(binding, activity);
                enableBtnList[0] = new ButtonType(id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small, enableText, enableBtnListener);

                context = activity.context;
                String backText;
                if (context == null || (resources = context.getResources()) == null
                        || (backText = resources.getString(id.co.alrozo.R.string.general_back)) == null) {
                    backText = "";
                }

                BackgroundTimerSwitchOffListener backBtnListener = new BackgroundTimerSwitchOffListener(binding);
                enableBtnList[1] = new ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth, backText, backBtnListener);

                // Same list conversion and fixed dialog arguments as the disable sheet.
                ArrayList enableBtns = CollectionsKt.arrayListOf(enableBtnList);
                DialogType dialogType = new DialogType(
                        1,
                        5,
                        1,
                        false,
                        null,
                        title,
                        description,
                        enableBtns,
                        2030108688, 0, false, false, false, false, 0, 64792
                );

                // Same dismissal setup as the disable sheet, here using
                // SettingsSwitchDismissListener.
                SettingsSwitchDismissListener dismissListener = new SettingsSwitchDismissListener(binding, activity, 0);
                ActionDialog enableDialog = new ActionDialog();

                enableDialog.dialogType = dialogType;
                enableDialog.gravity = 17;
                enableDialog.onDismissListener = dismissListener;
                enableDialog.onActionClick = null;
                // Shown under the "bottomsheet_bgtimer_on" tag.
                enableDialog.show(activity.getSupportFragmentManager(), "bottomsheet_bgtimer_on");
            }
        }
    }
}
