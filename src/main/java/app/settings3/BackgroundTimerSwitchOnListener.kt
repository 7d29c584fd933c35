package app.settings3

import ui.binding.AccountPreferencesBinding
import app.listeners.ValueListener

/**
 * Turns the background timer switch back on without saving the setting.
 */
internal class BackgroundTimerSwitchOnListener(private val binding: AccountPreferencesBinding) : ValueListener {
    /**
     * Reverts only the visible switch; the stored setting and the activity flag stay unchanged.
     */
    override fun onValue(response: Any?) {
        binding.item1.setSwitchChecked(true)
    }
}
