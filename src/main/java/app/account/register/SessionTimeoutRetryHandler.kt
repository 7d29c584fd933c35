package app.account.register

import androidx.fragment.app.DialogFragment
import app.listeners.ValueListener
import config.Constants
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

/**
 * The retry button of the pre-register session-timeout dialog: the dialog may show again, it is
 * dismissed, and the screen closes with the timeout result so the sign-up starts over.
 */
class SessionTimeoutRetryHandler(
    private val activity: RegisterProviderAdditionalDataActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        activity.shouldShowTimeoutDialog = true
        (activity.supportFragmentManager.findFragmentByTag("KEY_DIALOG_SESSION_TIMEOUT") as DialogFragment?)?.dismiss()
        activity.setResult(Constants.CREATE_ACCOUNT_SESSION_TIMOUT)
        activity.finish()
    }
}
