/*
 * On click, starts presenter authentication and sends its result to FingerprintSetupCallback.
 */
package app.settings.listeners

import android.view.View
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class FingerprintSetupClick(val activity: SettingsInternalActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.presenter.authenticate(
            FingerprintSetupCallback(activity)
        )
    }
}
