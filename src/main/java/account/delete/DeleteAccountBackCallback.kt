/*
 * Intercepts the system back press on the delete-account confirmation screen and shows its cancel
 * dialog instead of leaving.
 */
package account.delete

import androidx.activity.OnBackPressedCallback
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

class DeleteAccountBackCallback(
    private val activity: DeleteAccountConfirmActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.showCancelDialog()
    }
}
