/*
 * Acts on the activity's current stockSymbol, not the delivered list: when a symbol is set, it
 * records it as the view model's observed symbol and subscribes it through SymbolSubscription, and
 * a null symbol does nothing.
 */
package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity
import subscription.SymbolSubscription

class SymbolHandler(private val activity: MarketDetailStockActivity) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val data = p1 as List<*>?
        val stockSymbol = activity.stockSymbol
        if (stockSymbol != null) {
            val viewModel = activity.viewModel
            viewModel.setObservedSymbol(stockSymbol)
            SymbolSubscription.subscribe(stockSymbol)
        }
    }
}
