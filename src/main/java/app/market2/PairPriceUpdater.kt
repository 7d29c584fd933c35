/*
 * Fills the two asset balance texts from an asset summary. It keeps only assets whose name matches
 * the part after the last underscore of the view model's timeframe, and shows zeros otherwise.
 */
package app.market2

import app.status.model.Asset
import app.status.model.AssetSummary
import app.buttons.FragmentMarketDetailBinding
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class PairPriceUpdater(private val fragment: MarketDetailFragment) : (AssetSummary?) -> Unit {
    override fun invoke(data: AssetSummary?) {
        val balances = data?.assets
        // A null summary, an empty asset list or an empty timeframe all show "0" plus the pair
        // name, and a zero balance.
        if (fragment.viewModel.timeframe.isNotEmpty() && !balances.isNullOrEmpty()) {
            // For example, "abc_xyz" splits into abc and xyz, so only assets named xyz are kept; a
            // timeframe without "_" gives one part and falls into the zero branch.
            val pairs = fragment.viewModel.timeframe.split("_")
            if (pairs.size > 1) {

                val filteredBalances = mutableListOf<Asset>()

                balances.forEach {
                    if (it.name == pairs.last()) {
                        filteredBalances.add(it)
                    }
                }

                // If several assets match, the last one supplies both texts; if none match, both
                // texts keep their earlier values.
                if (filteredBalances.isNotEmpty()) {
                    (fragment.binding as FragmentMarketDetailBinding).tvObveBex.setText(filteredBalances.last().activeBalance)
                    (fragment.binding as FragmentMarketDetailBinding).tvAssetIdr.setText(filteredBalances.last().balanceIDR)
                }
            } else {
                (fragment.binding as FragmentMarketDetailBinding).tvAssetIdr.setText("0" + " ${fragment.viewModel.pair}")
                (fragment.binding as FragmentMarketDetailBinding).tvObveBex.setText("0")
            }
        } else {
            (fragment.binding as FragmentMarketDetailBinding).tvAssetIdr.setText("0" + " ${fragment.viewModel.pair}")
            (fragment.binding as FragmentMarketDetailBinding).tvObveBex.setText("0")
        }
    }
}
