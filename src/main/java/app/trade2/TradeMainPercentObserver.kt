/*
 * Selects at most one of the shortcut views i, j, k and h, for 25, 50, 75 and 100. Any other
 * value, null included, deselects all four.
 */
package app.trade2

import app.ui.binding8.FragmentTradeMainBinding
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment

internal class TradeMainPercentObserver(
    private val fragment: TradeMainFragment
) : (Int?) -> Unit {

    override fun invoke(percent: Int?) {
        with(fragment) {
            with((binding as FragmentTradeMainBinding)) {
                i.setSelected(percent == 25)
                j.setSelected(percent == 50)
                k.setSelected(percent == 75)
                h.setSelected(percent == 100)
            }
        }
    }
}
