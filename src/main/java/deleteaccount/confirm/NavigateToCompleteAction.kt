/*
 * A no-argument action that opens the delete-complete screen and then finishes the activity's task
 * affinity.
 */
package deleteaccount.confirm

import android.content.Intent
import id.co.alrozo.ui.main.account.deleteaccount.DeleteAccountCompleteActivity
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity

class NavigateToCompleteAction(private val activity: DeleteAccountConfimationActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            activity.context,
            DeleteAccountCompleteActivity::class.java,
        )
        activity.startActivity(intent)
        // Runs after startActivity, so earlier screens of this affinity are finished and back does
        // not return to them.
        activity.finishAffinity()
    }
}
