/*
 * Opens the pro-variant screen that a type 2 MarketEntryContract resolves to, passing the contract
 * as JSON with null as the last argument.
 */
package app.market.list2

import android.view.View
import app.navigation.MarketEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.market.market_list.MarketListFragment

class OpenDestinationClick(private val fragment: MarketListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val h = MarketEntryContract(type = 2)
        NavigationHelper.navigateWithModel(
                fragment.hostContext,
                h.getDestinationClass(isPro = true),
                h.toJSON(),
                null
            )
    }
}
