package app.text

/**
 * The stock the US-stock demo is showing: the demo market screen sets [symbol] and [side]
 * ("buy" or "sell") before it opens the demo trade screen, which reads them back.
 */
object DemoTradeState {
    var symbol: String? = null
    var side: String? = null
}
