/*
 * Handles the result of biometric setup. Success marks biometrics enabled through the activity's
 * remote config helper and shows a toast, and a failure shows an error toast.
 */
package app.settings.listeners

import android.widget.Toast
import app.biometric.callback.BiometricIntegerCallback
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class FingerprintSetupCallback(val activity: SettingsInternalActivity) :
    BiometricIntegerCallback {

    override fun onSuccess() {
        activity.remoteConfigHelper.setBiometricEnabled(true, null)
        Toast.makeText(activity, "Setup Success", Toast.LENGTH_LONG).show()
    }

    override fun onResult(t: Int?, msg: String) {
        // Code 11 asks the user to register a fingerprint. Null or any other code gets a generic
        // "Error".
        when (t) {
            11 -> Toast.makeText(activity, "Please register at least one fingerprint", Toast.LENGTH_LONG).show()
            else -> {
                Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show()

            }
        }
    }

}
