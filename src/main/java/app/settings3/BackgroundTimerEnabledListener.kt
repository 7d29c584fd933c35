/*
 * Ignores the response and sets all three copies of the background timer setting to on, mirroring
 * the disabling listener line for line.
 */
package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import database2.PrefsHelper
import app.listeners.ValueListener

/**
 * Turns the background timer switch on, saves the setting and updates the activity flag.
 */
internal class BackgroundTimerEnabledListener(private val binding: AccountPreferencesBinding,
                                              private val activity: SettingsAppActivity) : ValueListener {
    override fun onValue(response: Any?) {
        binding.asiBgTimer.setSwitchChecked(true)
        // Saved as the string "true"; the activity field is updated only after the save call
        // returns.
        PrefsHelper.SharedPrefsCache().save(activity, "SHARED_PREF_KEY_BACKGROUND_TIMER_ENABLED", "true", "additional_data", null)
        activity.backgroundTimerEnabled = true
    }
}
