package market.socket

import android.content.Context
import app.environment.MarketWebSocket
import app.environment.TokenListener
import app.environment.getWebSocketUrl
import app.mock.engine.MockEngine
import app.mock.engine.RealtimeMockEngine
import app.mock.listener.MockDataListener
import messages.ChannelPairHolder
import messages.ChannelSlot
import messages.DataBox
import messages.DataChannel
import messages.DataChannelPair
import messages.DataWrapper
import messages.OpenOrderResponse
import messages.TextHolder
import messages.TextValue
import org.greenrobot.eventbus.EventBus
import pws.auth.PwsTokenManager
import java.lang.ref.WeakReference

/**
 * Owns the two WebSocket clients used by market screens.
 *
 *  1. mainSocketClient: the main connection, the only one given a
 *     [PwsTokenManager].
 *
 *  2. socketClient: a second connection that carries the channel
 *     subscriptions of the current screen.
 *
 * Call flow for the trade screen:
 *   subscribeForActivity(ctx, pairId, "FLAG_CURRENT_ACTIVITY_TRADE")
 *   → subscribeChannel(depth, market:order-book-pairId)
 *   → subscribeChannel(trade, market:trade-activity-pairId)
 *
 * In mock mode subscriptions are recorded in [RealtimeMockEngine] and
 * unsubscriptions go to [MockEngine] instead of the WebSocket.
 */
object MarketSocketManager {
    /**
     * Falls back to "btcidr" when a screen passes an empty pair id, so channel names never end in
     * a bare dash.
     */
    var currentPair: String = "btcidr"
    /**
     * Last screen flag passed to subscribeForActivity; null until the first call.
     */
    @get:JvmName("currentActivityFlag")
    var currentActivity: String? = null
    var mainSocketClient: MarketWebSocket? = null
    // Per-screen connection; see subscribeForActivity.
    var socketClient: MarketWebSocket? = null

    /** [mainSocketClient] and [socketClient] under the names the app's lifecycle observer uses. */
    var mainClient: MarketWebSocket?
        get() = mainSocketClient
        set(value) { mainSocketClient = value }
    var secondaryClient: MarketWebSocket?
        get() = socketClient
        set(value) { socketClient = value }

    // ── Mock-mode toggle ──────────────────────────────────────────────
    // When true, subscriptions go to the mock engine instead of the
    // WebSocket.
    var mockMode = false

    /** [mockMode] under the name the internal settings toggle it by. */
    var isMockEnabled: Boolean
        get() = mockMode
        set(value) { mockMode = value }

    /** The mock realtime data files the internal settings choose (empty when mock is off). */
    var mockDataChart: String = ""
    var mockDataSummary: String = ""
    var mockTrade: String = ""
    var mockDataOrderBook: String = ""

    /** [currentActivity], the screen flag the market detail checks its realtime events against. */
    fun getCurrentActivity(): String? = currentActivity

    /**
     * Posts the mock engine's callbacks as EventBus events.
     */
    init {
        // Runs once, on first use of this object, and replaces any listener already set on
        // RealtimeMockEngine. Each callback posts exactly one event type; onIgnored posts nothing.
        RealtimeMockEngine.realtimeMockDataListener = object : MockDataListener {
            override fun onStatus(data: String) { EventBus.getDefault().post(OpenOrderResponse(data)) }
            override fun onSummaryData(channel: String, data: String) { EventBus.getDefault().post(DataBox(data)) }
            override fun onDataChannel(channel: String, data: String) { EventBus.getDefault().post(DataChannel(data, channel)) }
            override fun onTextValue(data: String) { EventBus.getDefault().post(TextHolder(data)) }
            override fun onChannelData(channel: String, data: String) { EventBus.getDefault().post(DataChannelPair(data, channel)) }
            override fun onChannelUpdate(channel: String, data: String) { EventBus.getDefault().post(ChannelPairHolder(data, channel)) }
            override fun onIgnored(channel: String) { }
            override fun onNotice(data: String) { EventBus.getDefault().post(DataWrapper(data)) }
            override fun onMarketData(data: String) { EventBus.getDefault().post(TextValue(data)) }
            override fun onChannelSlot(channel: String, data: String) { EventBus.getDefault().post(ChannelSlot(data, channel)) }
        }
    }

    /** Configures the mock engine. */
    @JvmStatic
    fun setMockConfig(started: Boolean = true, nextId: Long = 1, tickSeconds: Int = 15, summaryCoinOveride: String = "") {
        // Writes into the shared MockEngine config, so it affects every later mock subscription.
        // With started=false, subscribeChannel stops recording channels.
        MockEngine.config.nextId = nextId
        MockEngine.config.started = started
        MockEngine.config.tickSeconds = tickSeconds
        MockEngine.config.symbolFilter = summaryCoinOveride
    }

    /**
     * [setMockConfig] in the form the demo screen calls it: bit 0 of [defaultsMask] set keeps
     * started at its default (true); the other values always take their defaults.
     */
    fun setMockConfigWithDefaults(started: Boolean, defaultsMask: Int) =
        setMockConfig(started = if (defaultsMask and 1 != 0) true else started)

    /**
     * Switches the realtime feed between the mock engine and the sockets: the current screen's
     * channels are dropped from the old feed and subscribed again on the new one.
     */
    fun reconnect(mock: Boolean) {
        val context = mainSocketClient?.contextRef?.get() ?: socketClient?.contextRef?.get()
        if (context != null) unsubscribeAll(context)
        mockMode = mock
        val activity = currentActivity
        if (context != null && activity != null) subscribeForActivity(context, currentPair, activity)
    }

    /**
     * Creates and connects the main WebSocket client once.
     */
    fun initMainClient(mContext: Context) {
        // Only the first call builds a client; later calls do nothing, even with a different
        // context.
        if (mainSocketClient == null) {
            val tokenManager = PwsTokenManager(mContext)
            val config = ActivityType.MainClientConfig
            val client = MarketWebSocket()
            // Holds only the application context, and weakly, so the client never keeps the
            // calling screen alive.
            client.contextRef = WeakReference(mContext.applicationContext)
            client.config = config
            // The token manager and its listener are attached only for MainClientConfig.
            if (config == ActivityType.MainClientConfig) {
                client.tokenManager = tokenManager
                tokenManager.onExpired = TokenListener(client)
            }
            mainSocketClient = client
            client.connect(getWebSocketUrl(mContext, config))
        }
    }

    /**
     * Opens the per-screen client if needed, drops its current
     * subscriptions and subscribes to the channels the given screen uses.
     */
    /** [subscribeForActivity] under the name the lite home marks itself current by. */
    fun setCurrentActivity(mContext: Context, pairId: String, activity: String) =
        subscribeForActivity(mContext, pairId, activity)

    fun subscribeForActivity(mContext: Context, pairId: String, activity: String) {
        // The per-screen client is created once and reused by every later screen; it never gets a
        // token manager.
        if (socketClient == null) {
            val config = ActivityType.SecondaryClientConfig
            val client = MarketWebSocket()
            client.contextRef = WeakReference(mContext.applicationContext)
            client.config = config
            socketClient = client
            client.connect(getWebSocketUrl(mContext, config))
        }
        currentActivity = activity
        currentPair = pairId
        // Without this, an empty id would give names like "market:order-book-".
        if (currentPair.equals("", true)) {
            currentPair = "btcidr"
        }
        // Drops the previous screen's subscriptions before adding new ones, so switching screens
        // leaves no old channels. An activity not listed below ends up with no subscriptions at
        // all.
        unsubscribeAll(mContext)
        // Each screen subscribes only to channels it needs.
        when (activity) {
            "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL" -> {
                // Pair detail screen: summary, order book, trade activity and chart.
                subscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES", "market:summary-24h")
                subscribeChannel("CHANNEL_TYPE_DEPTH", "market:order-book-" + currentPair)
                subscribeChannel("CHANNEL_TYPE_TRADE", "market:trade-activity-" + currentPair)
                subscribeChannel("CHANNEL_TYPE_CHART", "chart:tick-" + currentPair)
            }
            "FLAG_CURRENT_ACTIVITY_MARKET" -> {
                // Market list screen: only summary updates needed.
                subscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES", "market:summary-24h")
            }
            "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET" -> {
                subscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES_US_STOCK", "stock:market_data")
            }
            "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL" -> {
                subscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES_US_STOCK", "stock:market_data")
                subscribeChannel("CHANNEL_TYPE_CHART_US_STOCK", "stock:chart_data-" + currentPair)
            }
            "FLAG_CURRENT_ACTIVITY_QUICK_BUY" -> {
                subscribeChannel("CHANNEL_TYPE_TRADE", "market:trade-activity-" + currentPair)
            }
            "FLAG_CURRENT_ACTIVITY_TRADE" -> {
                subscribeChannel("CHANNEL_TYPE_DEPTH", "market:order-book-" + currentPair)
                subscribeChannel("CHANNEL_TYPE_TRADE", "market:trade-activity-" + currentPair)
            }
            "FLAG_CURRENT_ACTIVITY_HOME" -> {
                subscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES", "market:summary-24h")
            }
        }
    }

    /** Generic channel subscribe fan-in (real + mock). */
    fun subscribeChannel(channelType: String, wsChannel: String) {
        // In mock mode nothing reaches the socket. Channels are keyed by type, so a second
        // subscribe of the same type replaces the first channel.
        if (mockMode) {
            if (MockEngine.debugEnabled) {
                println("Acme Mock Subscribe Channel Type=$channelType, WS Channel=$wsChannel")
            }
            if (MockEngine.config.started) {
                RealtimeMockEngine.channelMap[channelType] = wsChannel
                if (MockEngine.debugEnabled) {
                    println("Mock Enggine List Active Channel " + RealtimeMockEngine.channelMap)
                }
            }
            return
        }
        // Does nothing until subscribeForActivity has created the per-screen client.
        socketClient?.subscribe(wsChannel)
    }

    /** Unsubscribe from every active subscription. */
    @JvmStatic
    fun unsubscribeAll(mContext: Context) {
        // Clears every channel type subscribeForActivity can use, whatever the current screen.
        if (mockMode) {
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES")
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_DEPTH")
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_TRADE")
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_CHART")
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_MARKET_SUMMARIES_US_STOCK")
            MockEngine.unsubscribeChannel("CHANNEL_TYPE_CHART_US_STOCK")
            return
        }
        // Without a per-screen client there is nothing to unsubscribe.
        val client = socketClient ?: return
        // When not authenticated, no unsubscribe messages are sent and channels is kept as it is.
        // Held under the client's lock, as its socket callbacks change channels on another thread.
        if (client.authenticated) synchronized(client) {
            for (channel in client.channels) {
                // Each message takes the current requestId, which is then incremented, so every
                // request gets a new id.
                val request = MarketWebSocket.buildRequest(
                        2,
                        mapOf("channel" to channel),
                        client.requestId++
                )
                request.toString()
                client.webSocket?.send(request.toString())
            }
            // Cleared only after the loop, so the list is never changed while it is being
            // iterated.
            client.channels.clear()
        }
    }
}
