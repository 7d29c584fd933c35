/*
 * Click listener that opens the market search dialog using the trade fragment's parent fragment
 * manager.
 */
package trade.listeners

import android.view.View
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import marketsearch.MarketSearchDialog

class ParentFragmentManagerAction(private val fragment: TradeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        MarketSearchDialog.show(fragment.parentFragmentManager)
    }
}
