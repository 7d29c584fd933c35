/*
 * Click handler that returns to the activity's caller through returnToCaller, asking for the panel
 * to be expanded; the clicked view is ignored.
 */
package app.marketdetail.observers

import android.view.View
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class ExpandPanelAction(private val activity: MarketDetailStockActivity) : (View) -> Unit {

    override fun invoke(edgeView: View) {
        MarketDetailStockActivity.returnToCaller(
            activity = activity,
            isExpandPanel = true
        )
    }
}
