/*
 * Next step after the verification check started by AssetClickListener: it packs the tapped asset
 * and its type code into a CoinDetailNavigationContract and opens that contract's destination,
 * passing the contract as JSON.
 */
package fund.pro.wallet

import account.unlock.VerificationListener
import app.navigation2.NavigationHelper
import app.status.model.Asset
import contract.CoinDetailNavigationContract
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class CoinDetailCallback(
    private val fragment: WalletProFragment,
    private val asset: Asset,
    private val assetType: String
) : VerificationListener {
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    /**
     * Navigation runs here in onCancel; onSuccess and onFailure have empty bodies.
     */
    override fun onCancel() {
        // Maintenance becomes true only for the value 1, and a null nds_info is sent as an empty
        // string.
        val contract = CoinDetailNavigationContract(
            asset.name,
            assetType,
            asset.displayName,
            asset.coinName,
            asset.non_deliverable,
            asset.isMaintenance == 1,
            asset.nds_info ?: "",
            asset.image,
            asset.imagePng
        )
        NavigationHelper.navigateWithModel(fragment.hostContext, contract.getDestinationClass(true), contract.toJSON(), null)
    }
}
