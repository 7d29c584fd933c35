package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import database2.PrefsHelper
import app.listeners.ValueListener

/**
 * Turns the realtime market switch on, updates the activity flag and saves the settings object.
 */
internal class ObjectSettingsEnableListener(private val binding: AccountPreferencesBinding,
                                            private val activity: SettingsAppActivity) : ValueListener {
    override fun onValue(response: Any?) {
        binding.asiRtMarket.setSwitchChecked(true)
        // RealtimeMarketToggleAction reads this flag to pick which dialog it opens next time.
        activity.rtMarketEnabled = true

        // update and persist to shared prefs
        activity.getAdditionalData()?.realtimeEnabled = true
        // If additionalData is null, the flag update is skipped and null is passed to save.
        PrefsHelper.SharedPrefsObjectCache().save(activity, "SHARED_PREF_KEY_OBJECT_SETTINGS", activity.getAdditionalData(), "additional_data", null)
    }
}
