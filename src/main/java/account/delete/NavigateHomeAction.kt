/*
 * Opens the main entry destination built from MainEntryContract(0), then finishes every activity
 * in the task so the user cannot go back into the deleted account's screens.
 */
package account.delete

import app.navigation.MainEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

class NavigateHomeAction(
    private val activity: DeleteAccountConfirmActivity
) : () -> Unit {
    override fun invoke() {
        val mode = MainEntryContract(0)

        // Without a context no navigation happens, but the task is still finished.
        activity.context?.let { ctx ->
            NavigationHelper.navigateWithModel(
                ctx,
                mode.getDestinationClass(true),
                mode.toJSON(),
                null
            )
        }

        activity.finishAffinity()
    }
}
