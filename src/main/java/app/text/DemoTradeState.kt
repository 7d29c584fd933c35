package app.text

import app.util.ViewFinder

/**
 * The stock the US-stock demo is showing: the demo market screen sets [symbol] and [side]
 * ("buy" or "sell") before it opens the demo trade screen, which reads them back. The symbol is
 * the one the demo list picked (FragmentViewModels.selectedSymbol); the trade screen reads the two
 * as ViewFinder.symbol and ViewFinder.tradeSide.
 */
object DemoTradeState {
    var symbol: String?
        get() = FragmentViewModels.selectedSymbol
        set(value) {
            FragmentViewModels.selectedSymbol = value
            ViewFinder.symbol = value
        }

    var side: String?
        get() = ViewFinder.tradeSide
        set(value) {
            ViewFinder.tradeSide = value
        }
}
