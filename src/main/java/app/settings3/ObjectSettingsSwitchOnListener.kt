package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import app.listeners.ValueListener

/**
 * Turns the realtime market switch back on without saving the setting.
 */
internal class ObjectSettingsSwitchOnListener(private val binding: AccountPreferencesBinding) : ValueListener {
    /**
     * Reverts only the switch; rtMarketEnabled and the stored settings object stay as they were.
     */
    override fun onValue(response: Any?) {
        binding.asiRtMarket.setSwitchChecked(true)
    }
}
