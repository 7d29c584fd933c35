/*
 * Listener that ignores the value it receives and asks the view model to generate an address for
 * the fragment's current network and asset symbol, using an empty symbol when none is set.
 */
package milanor.handlers

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class AssetDetailRefreshCallback(
    private val fragment: CoinAssetDetailProFragment
) : ValueListener {
    override fun onValue(o1: Any?) {
        fragment.viewModel.generateAddress(
            fragment.network,
            fragment.assetSymbol ?: ""
        )
    }
}
