package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import database2.PrefsHelper
import app.listeners.ValueListener
import market.socket.MarketSocketManager

/**
 * Turns the realtime market switch off, updates the activity flag, saves the settings object and
 * unsubscribes from the market socket.
 */
internal class ObjectSettingsDisableListener(private val binding: AccountPreferencesBinding,
                                             private val activity: SettingsAppActivity) : ValueListener {
    override fun onValue(response: Any?) {
        binding.asiRtMarket.setSwitchChecked(false)
        // RealtimeMarketToggleAction reads this flag to pick which dialog it opens next time.
        activity.rtMarketEnabled = false

        // update and persist to shared prefs
        activity.getAdditionalData()?.realtimeEnabled = false
        // A null additionalData skips the flag update and is passed to save as it is.
        PrefsHelper.SharedPrefsObjectCache().save(activity, "SHARED_PREF_KEY_OBJECT_SETTINGS", activity.getAdditionalData(), "additional_data", null)
        // Runs after saving, so the stored flag already reads disabled when the subscriptions are
        // dropped.
        MarketSocketManager.unsubscribeAll(activity)
    }
}
