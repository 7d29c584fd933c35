/*
 * Ignores its value and asks the view model to cancel the order for the symbol fixed at
 * construction.
 */
package app.trade.marketorder

import app.listeners.ValueListener
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class SelectSymbolCallback(
    private val fragment: MarketOrderFragment,
    private val symbol: String
): ValueListener {

    override fun onValue(value: Any?) {

        fragment.orderViewModel.cancelOrder(symbol)
    }
}
