package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import app.listeners.ValueListener

/**
 * Turns the realtime market switch back off without saving the setting.
 */
internal class ObjectSettingsSwitchOffListener(private val binding: AccountPreferencesBinding) : ValueListener {
    /**
     * Reverts only the switch; rtMarketEnabled and the stored settings object stay as they were.
     */
    override fun onValue(response: Any?) {
        binding.asiRtMarket.setSwitchChecked(false)
    }
}
