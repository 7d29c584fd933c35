/*
 * Ignores its argument, sets RESULT_OK on the deletion screen and finishes it, handing that
 * outcome back to the caller.
 */
package account.delete

import android.app.Activity
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity
import app.listeners.ValueListener

class DeleteSuccessCallback(private val activity: DeleteAccountActivity): ValueListener {
    override fun onValue(value: Any?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
