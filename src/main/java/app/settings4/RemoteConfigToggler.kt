/*
 * Enables or disables every switch in the activity's `switchLayouts` to match the boolean result
 * it receives.
 */
package app.settings4

import app.network.BoolResultCallback
import id.co.alrozo.feature.account.ui.setting_account.internal.RemoteConfigActivity

class RemoteConfigToggler(private val activity: RemoteConfigActivity) : BoolResultCallback {

    override fun onResult(value: Boolean) {
        activity.switchLayouts.forEach {
            it.isEnabled = value
        }
    }
}
