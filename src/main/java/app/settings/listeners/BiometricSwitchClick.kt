/*
 * Flips the scDisableBiometric switch on click and saves the switch's new checked value as the
 * biometric force-disabled flag through BiometricHelper.
 */
package app.settings.listeners

import android.view.View
import app.liveness.callback.BiometricHelper
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class BiometricSwitchClick(val activity: SettingsInternalActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        val x = !activity.binding.scDisableBiometric.isChecked
        activity.binding.scDisableBiometric.isChecked = x

        BiometricHelper.setBiometricForceDisabled(activity, x)
    }
}
