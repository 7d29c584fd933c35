/*
 * Receives the BradaRo enabled flag for a market detail fragment and takes no action.
 */
package app.market2

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class BradaRoEnabledHandler(
    private val fragment: MarketDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(isBradaRoEnable: Boolean) {
        // the value is ignored here
    }
}
