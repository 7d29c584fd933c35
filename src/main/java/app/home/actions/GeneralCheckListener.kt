package app.home.actions

import android.content.DialogInterface
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Closing the app tour dialog goes on to what a user who skipped the tour gets at once: the
 * biometric registration prompt (which shows only when its own conditions hold).
 */
class GeneralCheckListener(private val fragment: HomeFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.showBiometricRegister()
    }
}
