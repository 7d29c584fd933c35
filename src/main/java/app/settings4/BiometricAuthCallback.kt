/*
 * Shows the outcome of a biometric signing request as short toasts. A ready key always shows a
 * success message, whatever the action or public key. Result codes map to fixed error texts.
 * ChallengeClickAction creates it and passes it to the authenticator's sign call.
 */
package app.settings4

import android.widget.Toast
import app.biometric.callback.KeyReadyBiometricCallback
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity
import java.security.PublicKey

class BiometricAuthCallback(private val activity: BiometricsInternalSettingActivity) : KeyReadyBiometricCallback {

    override fun onKeyReady(
        action: String,
        publicKey: PublicKey?
    ) {
        // Neither the action name nor the public key, which may be null, is read here.
        Toast.makeText(activity, "SUCCESS", Toast.LENGTH_SHORT).show()
    }

    /**
     * Codes other than 1, 5, 7, 9 and 10, and null, show nothing.
     */
    override fun onResult(code: Int?, message: String) {
        when(code as Int?) {
            5 -> Toast.makeText(activity, "ERROR CANCELED", Toast.LENGTH_SHORT).show()
            7 -> Toast.makeText(activity, "ERROR LOCKOUT", Toast.LENGTH_SHORT).show()
            9 -> Toast.makeText(activity, "ERROR LOCKOUT PERMANENT", Toast.LENGTH_SHORT).show()
            1 -> Toast.makeText(activity, "TEMPERED", Toast.LENGTH_SHORT).show()
            10 -> Toast.makeText(activity, "USER CANCELED", Toast.LENGTH_SHORT).show()
        }
    }

}
