/*
 * Flips the scEnableBiometricReset switch on click and saves its new checked value as the
 * biometric force-disabled flag, the same flag BiometricSwitchClick writes.
 */
package app.settings.listeners

import android.view.View
import app.liveness.callback.BiometricHelper
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class LockSwitchClick(val activity: SettingsInternalActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        val x = !activity.binding.scEnableBiometricReset.isChecked
        activity.binding.scEnableBiometricReset.isChecked = x

        BiometricHelper.setBiometricForceDisabled(activity, x)
    }
}
