package app.mock.listener

/**
 * Receives what the realtime mock engine pushes in place of the WebSocket: public channel data
 * (with the full channel name) and the private US stock events.
 */
interface RealtimeMockDataListener {
    fun onOrderBook(channel: String, data: String)
    fun onTrades(channel: String, data: String)
    fun onChart(channel: String, data: String)
    fun onMarketSummaries(channel: String, data: String)
    fun onUsStockChart(channel: String, data: String)
    fun onUsStockSummary(data: String)
    fun onKycData(data: String)
    fun onConversion(data: String)
    fun onTradeUpdate(data: String)
    fun onTradeCanceled(data: String)
    /** A crypto order's status update (the private order channel). */
    fun onOrderUpdate(data: String)
}
