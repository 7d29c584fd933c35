/*
 * Re-requests the deletion explanation through the view model when invoked.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity

class ReloadAccountAction(private val activity: DeleteAccountActivity) : (() -> Unit) {
    override fun invoke() {
        activity.viewModel.fetchData()
    }
}
