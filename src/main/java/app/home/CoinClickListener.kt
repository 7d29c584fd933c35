/*
 * Handles a coin tap by logging ma_click_coin_pro, then building a market detail contract from the
 * Pair2 and navigating with that contract's destination and JSON.
 */
package app.home

import app.pair.Pair2
import contract.MarketDetailNavigationContract
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import app.navigation2.NavigationHelper

/** Opens the market detail page of the clicked coin. */
class CoinClickListener(private val owner: HomeFragment) : (Pair2) -> Unit {
    override fun invoke(pair: Pair2) {
        owner.trackEvent("ma_click_coin_pro", pair = pair, dataFrom = "jargon coin")
        // Throws if pair.id is null; a null symbol becomes an empty string.
        val contract = MarketDetailNavigationContract(pair.id!!, pair.symbol ?: "", "0", pair.desc, pair.name)
        val ctx = owner.requireContext()
        NavigationHelper.navigateWithModel(ctx, contract.getDestinationClass(true), contract.toJSON(), null)
    }
}
