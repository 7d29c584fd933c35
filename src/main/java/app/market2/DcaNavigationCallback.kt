/*
 * Verification listener that acts only on cancel, opening the destination from a new DCA
 * navigation contract and passing the contract's JSON as the model.
 */
package app.market2

import account.unlock.VerificationListener
import app.navigation2.NavigationHelper
import contract.DcaNavigationContract
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class DcaNavigationCallback(private val fragment: MarketDetailFragment) : VerificationListener {

    override fun onCancel() {
        val dcaOverviewContract = DcaNavigationContract()
        NavigationHelper.navigateWithModel(
            fragment.hostContext,
            dcaOverviewContract.getDestinationClass(false),
            dcaOverviewContract.toJSON(),
            null
        )
    }

    /**
     * Failure and success leave the screen unchanged.
     */
    override fun onFailure(message: String) {}

    override fun onSuccess() {}
}
