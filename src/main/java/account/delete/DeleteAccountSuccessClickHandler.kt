/*
 * Click listener for the deletion-success screen that sends the user to onboarding, whichever view
 * was clicked.
 */
package account.delete

import android.view.View
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountSuccessActivity

class DeleteAccountSuccessClickHandler(
    private val activity: DeleteAccountSuccessActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        DeleteAccountSuccessActivity.navigateToOnBoarding(activity)
    }
}
