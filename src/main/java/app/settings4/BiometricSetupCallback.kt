/*
 * Handles the result of the setup prompt started by BiometricSetupClickAction. On success it
 * enables biometrics through the activity's checker, with no completion callback, and confirms
 * with a long toast.
 */
package app.settings4

import android.widget.Toast
import app.biometric.callback.BiometricIntegerCallback
import app.liveness.callback.BiometricHelper
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity

class BiometricSetupCallback(private val activity: BiometricsInternalSettingActivity) : BiometricIntegerCallback {

    override fun onSuccess() {
        (activity.biometricsChecker as BiometricHelper).setBiometricEnabled(isEnabled = true, callback = null)
        Toast.makeText(activity, "Setup Success", Toast.LENGTH_LONG).show()
    }

    override fun onResult(code: Int?, message: String) {
        // Only code 11 gets a specific hint; every other code, null included, shows the generic
        // error.
        if (code == 11) {
            Toast.makeText(activity,"Please register at least one fingerprint",Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity,"Error", Toast.LENGTH_LONG).show()
        }
    }

}
