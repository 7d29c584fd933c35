/*
 * Reacts to the coin list adapter in two ways. Item-count changes are passed on as a boolean to
 * ToggleEmptyStateAction. A tapped asset either shows a maintenance toast or goes through the
 * verification check, whose CoinDetailCallback opens the coin detail screen.
 */
package fund.pro.wallet

import app.status.model.Asset
import app.text.FragmentViewModels
import app.util.runIfAttached
import app.wallet.history.CoinAssetAdapter
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment
import toast.ToastHelper

class AssetClickListener(private val fragment: WalletProFragment) : CoinAssetAdapter.CoinAssetListener {
    override fun onItemCountChanged(size: Int) {
        // Any count above zero passes true; zero or less passes false.
        if (size > 0) {
            fragment.runIfAttached(ToggleEmptyStateAction(fragment, true))
        } else {
            fragment.runIfAttached(ToggleEmptyStateAction(fragment, false))
        }
    }

    override fun onItemClicked(asset: Asset) {
        // Only the exact value 1 counts as maintenance; every other value goes on to navigation.
        if (asset.isMaintenance == 1) {
            ToastHelper.showToast(
                fragment.hostContext,
                fragment.hostContext.resources
                    .getString(R.string.asset_maintenance),
                104
            )
        } else {
            // Determine asset type
            val assetType = if (!asset.name.equals("RUPIAH", true)) "1" else "2"

            // Check verification and navigate
            FragmentViewModels.checkVerification(
                fragment.verifyUnlock,
                fragment.hostContext,
                fragment.parentFragmentManager,
                CoinDetailCallback(fragment, asset, assetType)
            )
        }
    }
}
