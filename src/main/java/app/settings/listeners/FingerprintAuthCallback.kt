/*
 * Reports the outcome of a biometric signing attempt as short toasts. A ready key shows a fixed
 * success message, and other results show one message per known result code.
 */
package app.settings.listeners

import android.widget.Toast
import app.biometric.callback.KeyReadyBiometricCallback
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity
import java.security.PublicKey

class FingerprintAuthCallback(val activity: SettingsInternalActivity) : KeyReadyBiometricCallback {

    /**
     * The signature and key are ignored, so only the toast comes of success.
     */
    override fun onKeyReady(signature: String, key: PublicKey?) {
        Toast.makeText(activity, "SUCCESS", Toast.LENGTH_SHORT).show()
    }

    override fun onResult(t: Int?, msg: String) {
        // Null and any code other than 1, 5, 7, 9 or 10 show nothing.
        when (t) {
            1 -> Toast.makeText(activity, "TEMPERED", Toast.LENGTH_SHORT).show()
            5 -> Toast.makeText(activity, "ERROR CANCELED", Toast.LENGTH_SHORT).show()
            7 -> Toast.makeText(activity, "ERROR LOCKOUT", Toast.LENGTH_SHORT).show()
            9 -> Toast.makeText(activity, "ERROR LOCKOUT PERMANENT", Toast.LENGTH_SHORT).show()
            10 -> Toast.makeText(activity, "USER CANCELED", Toast.LENGTH_SHORT).show()
        }
    }

}
