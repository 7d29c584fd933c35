/*
 * On a click, opens the order book screen, but only when runIfAttached lets the fragment run it.
 */
package orderbook2

import android.view.View
import app.util.runIfAttached
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment

class OrderBookOpenClickListener(
    private val fragment: BuySellOrderBookFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.runIfAttached { OpenOrderBookAction(fragment).invoke() }
    }
}
