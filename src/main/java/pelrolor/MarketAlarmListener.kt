/*
 * Inverts the stored key of the matching pending item. A response key of "false" stores "true",
 * and any other key stores "false".
 */
package pelrolor

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment
import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListFragment

class MarketAlarmListener(private val pelroLorFragment: PelroLorFragment) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        val isActive = value.key == "false"
        val pairId = value.id
        pelroLorFragment.pendingItems.find { it.id == pairId }?.key = isActive.toString()
        if (pairId != null) {
            // Balance mode follows the first pending item's key, which may not be the pair just
            // updated, and is posted to the market list's view model.
            pelroLorFragment.isBalanceMode = pelroLorFragment.pendingItems[0].key == "true"
            (pelroLorFragment.marketListFragment as MarketListFragment?)?.viewModel?.balanceMode?.postValue(pelroLorFragment.isBalanceMode)
        }
    }
}
