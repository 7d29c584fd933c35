package subscription

import market.socket.MarketSocketManager

/**
 * The US-stock detail's realtime feed: once the stock list is known, the socket (or the mock
 * engine) is subscribed to the stock's chart channel.
 */
object SymbolSubscription {
    @JvmStatic
    fun subscribe(symbol: String) =
        MarketSocketManager.subscribeChannel("CHANNEL_TYPE_CHART_US_STOCK", "stock:chart_data-$symbol")
}
