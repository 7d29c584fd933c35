/*
 * Shows each emitted coin amount in l and keeps l visible only while the view model reports the
 * coin trade type.
 */
package app.trade2

import app.ui.binding8.FragmentTradeMainBinding
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import text.utils.setVisible

internal class TradeMainCoinAmountObserver(
    private val fragment: TradeMainFragment
) : (String) -> Unit {

    override fun invoke(input: String) {
        with(fragment) {
            with((binding as FragmentTradeMainBinding)) {
                l.text = input
                l.setVisible(viewModel.isCoinTradeType())
            }
        }
    }
}
