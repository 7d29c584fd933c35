/*
 * Handles PIN confirmation by first reporting success to the shared AuthState callback, if one is
 * set, then submitting the deletion with the PIN, signed data and two-factor values.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity
import firebase.auth.AuthState

class PinConfirmAction(private val activity: DeleteAccountConfirmActivity) : (String, String, Map<String, String>) -> Unit {
    override fun invoke(pin: String, signedData: String, twoFactorValue: Map<String, String>) {
        AuthState.callback?.onResult(true, false, null)
        activity.submitDeletion(activity, pin, signedData, twoFactorValue)
    }
}
