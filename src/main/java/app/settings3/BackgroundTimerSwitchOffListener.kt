package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import app.listeners.ValueListener

/**
 * Turns the background timer switch back off without saving the setting.
 */
internal class BackgroundTimerSwitchOffListener(private val binding: AccountPreferencesBinding) : ValueListener {
    /**
     * Reverts only the visible switch; the stored setting and the activity flag stay unchanged.
     */
    override fun onValue(response: Any?) {
        binding.asiBgTimer.setSwitchChecked(false)
    }
}
