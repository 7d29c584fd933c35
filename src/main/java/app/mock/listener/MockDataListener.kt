package app.mock.listener

/**
 * The realtime mock engine's listener as the market socket manager writes it: each mock push
 * reaches the callback that posts the same event the WebSocket would. A conversion's result is
 * posted as the [messages.ValueWrapper] the conversion screens subscribe to.
 */
interface MockDataListener : RealtimeMockDataListener {
    fun onStatus(data: String)
    fun onSummaryData(channel: String, data: String)
    fun onDataChannel(channel: String, data: String)
    fun onTextValue(data: String)
    fun onChannelData(channel: String, data: String)
    fun onChannelUpdate(channel: String, data: String)
    fun onIgnored(channel: String)
    fun onNotice(data: String)
    fun onMarketData(data: String)
    fun onChannelSlot(channel: String, data: String)

    override fun onOrderBook(channel: String, data: String) = onChannelUpdate(channel, data)
    override fun onTrades(channel: String, data: String) = onDataChannel(channel, data)
    override fun onChart(channel: String, data: String) = onChannelData(channel, data)
    override fun onMarketSummaries(channel: String, data: String) = onSummaryData(channel, data)
    override fun onUsStockChart(channel: String, data: String) = onChannelSlot(channel, data)
    override fun onUsStockSummary(data: String) = onNotice(data)
    override fun onKycData(data: String) = onMarketData(data)
    override fun onConversion(data: String) = org.greenrobot.eventbus.EventBus.getDefault().post(messages.ValueWrapper(data))
    override fun onTradeUpdate(data: String) = onTextValue(data)
    override fun onTradeCanceled(data: String) = onStatus(data)
    override fun onOrderUpdate(data: String) = onStatus(data)
}
