/*
 * Forwards the PIN, signed data and two-factor values to the presenter's deleteAccount, without
 * notifying AuthState.
 */
package deleteaccount.confirm

import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity

class PinSubmitCallback(private val activity: DeleteAccountConfimationActivity) : (String, String, Map<String, String>) -> Unit {
    override fun invoke(pin: String, signedData: String, twoFactorValue: Map<String, String>) {
        // Skipped silently when authorization is null.
        activity.authorization?.let {
            activity.presenter.deleteAccount(it, pin, signedData, twoFactorValue)
        }
    }
}
