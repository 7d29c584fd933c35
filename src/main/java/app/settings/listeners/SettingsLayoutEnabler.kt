/*
 * Enables or disables every view in the activity's itemViews to match the boolean result it
 * receives.
 */
package app.settings.listeners

import app.network.BoolResultCallback
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class SettingsLayoutEnabler(val activity: SettingsInternalActivity) : BoolResultCallback {

    override fun onResult(result: Boolean) {
        for (layoutView in activity.itemViews) {
            layoutView.isEnabled = result
        }
    }
}
