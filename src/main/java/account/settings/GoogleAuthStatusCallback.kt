/*
 * Receives the biometric status for the security screen. onSuccess shows the biometric row.
 * onResult either hides the row or, for status 11, disables biometrics in the device session and
 * labels the row as off.
 */
package account.settings

import android.view.View
import app.biometric.callback.BiometricIntegerCallback
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

internal class GoogleAuthStatusCallback(
    private val activity: SecuritySettingActivity
) : BiometricIntegerCallback {
    override fun onResult(value: Int?, key: String) {
        // Only status 11 keeps the row; null or any other value hides the biometric row.
        val status = value
        // Example: a value of 5 hides the row, while 11 leaves its visibility alone and switches
        // the label to off.
        if (status == null || status != 11) {
            val binding = activity.binding
            binding.asiSettingBiometric.visibility = View.GONE
        } else {
            // Passes null here, where the enable path in SecurityStateHandler passes
            // EnableGoogleAuthAction.
            activity.deviceSession.setBiometricEnabled(false, null)
            val binding = activity.binding
            binding.asiSettingBiometric.setExtraViewText(
                activity.resources.getString(R.string.txt_google_auth_off_security_setting)
            )
        }
    }

    /**
     * Makes the row visible, but a later onResult with a status other than 11 hides it again.
     */
    override fun onSuccess() {
        val binding = activity.binding
        binding.asiSettingBiometric.visibility = View.VISIBLE
    }
}
