/*
 * On the deletion-success screen, a back press goes to onboarding through the same static helper
 * the button uses, instead of returning.
 */
package account.delete

import androidx.activity.OnBackPressedCallback
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountSuccessActivity

class DeleteAccountSuccessBackCallback(
    private val activity: DeleteAccountSuccessActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DeleteAccountSuccessActivity.navigateToOnBoarding(activity)
    }
}
