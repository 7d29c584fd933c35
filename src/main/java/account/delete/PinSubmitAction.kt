/*
 * Passes the PIN, signed data and two-factor values straight to the deletion submit, without
 * notifying AuthState.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

class PinSubmitAction(private val activity: DeleteAccountConfirmActivity) : (String, String, Map<String, String>) -> Unit {
    override fun invoke(pin: String, signedData: String, twoFactorValue: Map<String, String>) {
        activity.submitDeletion(activity, pin, signedData, twoFactorValue)
    }
}
