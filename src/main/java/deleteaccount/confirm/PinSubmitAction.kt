/*
 * Action called with a PIN, signed data and two-factor values. It first reports a result to any
 * registered AuthState callback, then starts deletion through the activity's presenter.
 */
package deleteaccount.confirm

import firebase.auth.AuthState
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity

class PinSubmitAction(private val activity: DeleteAccountConfimationActivity) : (String, String, Map<String, String>) -> Unit {
    override fun invoke(pin: String, signedData: String, twoFactorValue: Map<String, String>) {
        AuthState.callback?.onResult(true, false, null)
        // Nothing is sent when the activity has no authorization.
        activity.authorization?.let {
            activity.presenter.deleteAccount(it, pin, signedData, twoFactorValue)
        }
    }
}
