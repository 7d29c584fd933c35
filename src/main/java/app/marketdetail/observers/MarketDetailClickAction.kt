/*
 * Click handler that opens the help page for the activity's sector, passing null as the last
 * argument.
 */
package app.marketdetail.observers

import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class MarketDetailClickAction(private val activity: MarketDetailStockActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Does nothing while the activity has no context.
        activity.context?.let {
            CommonHelpers.openHelpPage(
                it,
                activity.sector,
                null
            )
        }
    }
}
