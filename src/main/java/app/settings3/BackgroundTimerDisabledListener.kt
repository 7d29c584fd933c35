/*
 * Ignores the response and sets all three copies of the background timer setting to off: the
 * switch, the stored preference and the activity field.
 */
package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import database2.PrefsHelper
import app.listeners.ValueListener

/**
 * Turns the background timer switch off, saves the setting and updates the activity flag.
 */
internal class BackgroundTimerDisabledListener(private val binding: AccountPreferencesBinding,
                                               private val activity: SettingsAppActivity) : ValueListener {
    override fun onValue(response: Any?) {
        binding.asiBgTimer.setSwitchChecked(false)
        // Saved as the string "false" under the key the enabling listener writes "true" to.
        PrefsHelper.SharedPrefsCache().save(activity, "SHARED_PREF_KEY_BACKGROUND_TIMER_ENABLED", "false", "additional_data", null)
        activity.backgroundTimerEnabled = false
    }
}
