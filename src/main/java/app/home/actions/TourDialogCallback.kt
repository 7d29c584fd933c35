package app.home.actions

import account.unlock.VerificationListener
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Verification listener used when the showcase chain finishes; onCancel shows the biometric registration.
 */
class TourDialogCallback(private val fragment: HomeFragment) : VerificationListener {
    /**
     * Success and failure do nothing; only onCancel moves on to biometric registration.
     */
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {
        fragment.showBiometricRegister()
    }
}
