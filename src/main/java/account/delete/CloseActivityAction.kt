/*
 * Closes the account deletion screen by finishing its activity when invoked.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity

class CloseActivityAction(private val activity: DeleteAccountActivity): (() -> Unit) {
    override fun invoke() {
        activity.finish()
    }
}
