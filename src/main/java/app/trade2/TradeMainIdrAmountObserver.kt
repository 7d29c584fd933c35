/*
 * Shows each emitted IDR amount in n, visible only in the IDR trade type. In that type, an amount
 * whose whole rupiah value parses to zero also hides r and shows t.
 */
package app.trade2

import app.ui.binding8.FragmentTradeMainBinding
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import text.utils.setVisible

internal class TradeMainIdrAmountObserver(
    private val fragment: TradeMainFragment
) : (String) -> Unit {

    override fun invoke(input: String) {
        with(fragment) {
            with((binding as FragmentTradeMainBinding)) {
                n.text = input
                if(SharedHelpers.parseWholeRupiah(input) == 0L && viewModel.isIdrTradeType()) {
                    r.setVisible(false)
                    t.setVisible(true)
                }

                n.setVisible(viewModel.isIdrTradeType())
            }
        }
    }
}
