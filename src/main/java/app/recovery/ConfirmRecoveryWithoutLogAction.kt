/*
 * Same call shape as ConfirmRecoveryAction, but it passes the PIN, signed data and two-factor
 * values straight to the activity's presenter without notifying the AppEvents listener.
 */
package app.recovery

import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity

class ConfirmRecoveryWithoutLogAction(val activity: RecoveryConfimationActivity) : (String, String, Map<String,String>) -> Unit{
    override fun invoke(
        pin: String,
        signedData: String,
        twoFactorValue: Map<String, String>
    ) {
        activity.mRecoveryConfirmationPresenter.confirmRecovery(pin, signedData, twoFactorValue)
    }
}
