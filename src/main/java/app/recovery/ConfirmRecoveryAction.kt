/*
 * Function object that takes a PIN, signed data and two-factor values. It first fires the
 * AppEvents listener, if one is set, then asks the activity's presenter to confirm recovery.
 */
package app.recovery

import app.events.AppEvents
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity

class ConfirmRecoveryAction(val activity: RecoveryConfimationActivity) : (String, String, Map<String,String>) -> Unit{
    override fun invoke(
        pin: String,
        signedData: String,
        twoFactorValue: Map<String, String>
    ) {
        AppEvents.listener?.onEvent(true, false, null)
        activity.mRecoveryConfirmationPresenter.confirmRecovery(pin, signedData, twoFactorValue)
    }
}
