/*
 * Clears the cached KYC data first, then shows the session timeout dialog, whose action is built
 * from this activity.
 */
package app.pin

import action.ActivityAction as SessionTimeoutAction
import app.dialog3.DialogHelper
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import kyc2.KycSingleton

/**
 * Action for forcing logout.
 */
class ForceLogoutAction(private val activity: ForgotPINActivity) : () -> Unit {
    override fun invoke() {
        KycSingleton.clearCache(activity.applicationContext)
        DialogHelper(activity.context).showSessionTimeoutDialog(SessionTimeoutAction(activity, 0), true, null)
    }
}
