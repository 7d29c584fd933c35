package daltalio

import account.unlock.VerificationListener
import app.navigation2.NavigationHelper
import contract.DcaNavigationContract
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * The lite home's recurring-buy step after the KYC check: opens the DCA screen once the check
 * has let the user through (onCancel, as the pro home's DCA navigator); success and failure do
 * nothing.
 */
class RecurringOpener(private val fragment: HomeFragment) : VerificationListener.VerificationCallback {
    override fun onSuccess() {}

    override fun onFailure(message: String) {}

    override fun onCancel() {
        val contract = DcaNavigationContract()
        NavigationHelper.navigateWithModel(fragment.hostContext, contract.getDestinationClass(true), contract.toJSON(), null)
    }
}
