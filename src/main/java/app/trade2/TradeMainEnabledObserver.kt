package app.trade2

import app.ui.binding8.FragmentTradeMainBinding
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import text.utils.setVisible

internal class TradeMainEnabledObserver(
    private val fragment: TradeMainFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        with(fragment) {
            with((binding as FragmentTradeMainBinding)) {
                b.isEnabled = enabled

                with(viewModel) {
                    // In IDR trade type, r and t follow the enabled flag only while SharedHelpers.parseWholeRupiah of the
                    // coin input is above 0. Otherwise t is shown and r is hidden. A null coin
                    // input leaves both unchanged.
                    if(isIdrTradeType()) {
                        validateOrder()
                        coinInputLive.value?.let {
                            if(SharedHelpers.parseWholeRupiah(it) > 0L) {
                                r.setVisible(!enabled)
                                t.setVisible(enabled)
                            } else {
                                r.setVisible(false)
                                t.setVisible(true)
                            }
                        }
                    } else {
                        // Other trade types always hide r and leave t unchanged.
                        r.setVisible(false)
                    }
                }
            }
        }
    }
}
