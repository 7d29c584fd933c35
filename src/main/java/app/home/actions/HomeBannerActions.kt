/*
 * Handles two callbacks from the home banner area. A received id and category pair opens the help
 * page for that id and may log a banner click. A cancelled verification navigates to the
 * destination of a DcaNavigationContract. Success and failure of verification do nothing.
 */
package app.home.actions

import account.unlock.VerificationListener
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import contract.DcaNavigationContract
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import app.kyc.callback.PairCallback

class HomeBannerActions(private val fragment: HomeFragment) : VerificationListener.VerificationCallback,
    PairCallback<String?, String> {

    override fun onPairReceived(id: String?, category: String) {
        CommonHelpers.openHelpPage(fragment.hostContext, id, null)
        // The help page opens for every pair, even a null id; the click event is tracked only when
        // both id and category are non-empty.
        if (!id.isNullOrEmpty() && category.isNotEmpty()) {
            fragment.trackEvent("ma_user_click_banner", category, id)
        }
    }

    /**
     * Only cancel leads onward here; the success and failure overrides are empty.
     */
    override fun onCancel() {
        val contract = DcaNavigationContract()
        NavigationHelper.navigateWithModel(fragment.requireContext(), contract.getDestinationClass(false), contract.toJSON(), null)
    }

    override fun onSuccess() {}
    override fun onFailure(message: String) {}
}
