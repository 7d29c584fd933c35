/*
 * Dialog dismiss listener for the app settings screen that sets one of two switches to the value
 * the activity's getter reports at the moment the dialog closes. Whatever the user did to the
 * switch while the dialog was open is overwritten by that value. The switch is picked by an index
 * fixed at construction, and the binding and activity are held only to read the value and write
 * the switch.
 */
package app.settings3;

import android.content.DialogInterface;

import accountbinding.ActivitySettingsAppBinding;

import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchDismissListener implements DialogInterface.OnDismissListener {
    public final int switchIndex;
    public final ActivitySettingsAppBinding binding;
    public final SettingsAppActivity activity;

    public SettingsSwitchDismissListener(ActivitySettingsAppBinding binding, SettingsAppActivity activity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.binding = binding;
        this.activity = activity;
    }

    // Resets the switch to the activity's stored state once the dialog closes.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Index 0 selects the background timer switch, and every other value, negatives included,
        // falls to the default branch and resets the rt market switch.
        switch (this.switchIndex) {
            case 0:
                ActivitySettingsAppBinding timerBinding = this.binding;
                SettingsAppActivity timerActivity = this.activity;
                int initialState = SettingsAppActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(timerBinding, "$this_with");
                Intrinsics.checkNotNullParameter(timerActivity, "this$0");
                // The switch shows whatever getBackgroundTimerEnabled returns at dismiss time, so
                // a change the dialog accepted survives only if the activity has already stored
                // it.
                timerBinding.backgroundTimerSwitch.setSwitchChecked(timerActivity.getBackgroundTimerEnabled());
                return;
            default:
                ActivitySettingsAppBinding marketBinding = this.binding;
                SettingsAppActivity marketActivity = this.activity;
                Intrinsics.checkNotNullParameter(marketBinding, "$this_with");
                Intrinsics.checkNotNullParameter(marketActivity, "this$0");
                // Same rule for the market switch: getRtMarketEnabled must already reflect any
                // accepted change, or the switch flips back.
                marketBinding.rtMarketSwitch.setSwitchChecked(marketActivity.getRtMarketEnabled());
                return;
        }
    }
}
