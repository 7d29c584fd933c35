package trade.listeners

import id.co.alrozo.feature.trade.pro.ui.TradeFragment

/**
 * Implements (Boolean) -> Unit so an instance can be passed directly as a callback.
 */
class BradaRoToggleHandler(private val fragment: TradeFragment) : (Boolean) -> Unit {
    override fun invoke(isBradaRoEnable: Boolean) {
        // The alarm state is received but not acted upon.
    }
}
