/*
 * Ignores its value and moves from the deletion screen to the confirm step through the activity's
 * navigation helper.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity
import app.listeners.ValueListener

class ContinueDeleteCallback(private val activity: DeleteAccountActivity): ValueListener {
    override fun onValue(value: Any?) {
        DeleteAccountActivity.navigateToConfirm(activity)
    }
}
