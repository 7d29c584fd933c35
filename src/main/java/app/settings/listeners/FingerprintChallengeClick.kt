/*
 * On click, asks the activity's presenter to sign the fixed string "challenge" with the false
 * flag, and FingerprintAuthCallback reports the outcome.
 */
package app.settings.listeners

import android.view.View
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class FingerprintChallengeClick(val activity: SettingsInternalActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.presenter.sign(
            "challenge",
            false,
            FingerprintAuthCallback(activity)
        )
    }
}
