package app.environment

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.mock.engine.RealtimeMockEngine
import app.mock.listener.RealtimeMockDataListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import exchange.websocket.ConnectReqBody
import exchange.websocket.PwsResponseModel
import exchange.websocket.SubscribeReqBody
import exchange.websocket.WsTokenData
import market.socket.ActivityType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import pws.auth.PwsTokenManager
import pws.auth.TokenCallback
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * One market WebSocket connection (see market.socket.MarketSocketManager).
 *
 *  - The per-screen client ([ActivityType.SecondaryClientConfig]) speaks the public protocol:
 *    requests built by [buildRequest] (method 0 connect, 1 subscribe, 2 unsubscribe), replies
 *    `{"result":{"channel":..,"data":{"data":..}}}` for channel pushes.
 *  - The main client ([ActivityType.MainClientConfig]) has a [PwsTokenManager]: it connects with
 *    the private token ([ConnectReqBody]), subscribes to the token's channel ([SubscribeReqBody])
 *    and receives `{"push":{"channel":..,"pub":{"data":[{"eventType":..}]}}}`.
 *
 * Received data goes to the realtime listener that MarketSocketManager installs on
 * [RealtimeMockEngine], which posts each kind as its EventBus event, so screens get the same
 * events whether the data came from the server or from the mock engine.
 */
class MarketWebSocket {
    var contextRef: WeakReference<Context>? = null
    var config: ActivityType? = null
    var tokenManager: PwsTokenManager? = null
    var webSocket: WebSocket? = null

    /** True once the server accepted the connect request; subscriptions wait for it. */
    @Volatile
    var authenticated: Boolean = false

    /** Channels subscribed on this connection, in order. */
    val channels: MutableList<String> = mutableListOf()

    /** Id of the next request; each request takes the current value and increments it. */
    var requestId: Int = 1

    private var url: String? = null
    private var closedByUser = false
    private var connectRequestId = -1
    private val pending = mutableListOf<String>()
    private val handler = Handler(Looper.getMainLooper())

    fun connect(url: String) {
        this.url = url
        closedByUser = false
        authenticated = false
        webSocket?.close(NORMAL_CLOSURE, null)
        val client = OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .build()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    /** Closes the connection; a [permanent] close is never followed by a reconnect. */
    @Synchronized
    fun disconnect(permanent: Boolean) {
        closedByUser = permanent
        authenticated = false
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
        channels.clear()
    }

    /** Subscribes to [channel] now when authenticated, or once the connect request is accepted. */
    @Synchronized
    fun subscribe(channel: String) {
        if (channels.contains(channel)) return
        if (!authenticated) {
            if (!pending.contains(channel)) pending.add(channel)
            return
        }
        channels.add(channel)
        webSocket?.send(buildRequest(1, mapOf("channel" to channel), requestId++).toString())
    }

    /** Reconnects after the token cooldown that ended at [untilMillis], unless closed for good. */
    fun reconnectAt(untilMillis: Long) {
        val delay = (untilMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        handler.postDelayed({
            val target = url
            if (!closedByUser && !authenticated && target != null) connect(target)
        }, delay)
    }

    private fun sendConnect(ws: WebSocket) {
        val manager = tokenManager
        if (manager == null) {
            synchronized(this) {
                connectRequestId = requestId
                ws.send(buildRequest(0, mapOf("token" to ""), requestId++).toString())
            }
            return
        }
        manager.fetchToken(object : TokenCallback {
            override fun onSuccess(token: WsTokenData) {
                val body = ConnectReqBody(ConnectReqBody.ConnectToken(token.connToken))
                ws.send(Gson().toJson(body))
                // The private channel is subscribed right after the connect request.
                synchronized(this@MarketWebSocket) {
                    token.channel?.let {
                        channels.add(it)
                        ws.send(Gson().toJson(SubscribeReqBody(SubscribeReqBody.ChannelSubscription(it))))
                    }
                    onAuthenticated()
                }
            }

            override fun onFailure(error: String) {}

            override fun onCleared() {}
        }, true)
    }

    @Synchronized
    private fun onAuthenticated() {
        authenticated = true
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { subscribe(it) }
    }

    private fun onText(text: String) {
        // A frame may carry several replies, one JSON object a line.
        text.split('\n').filter { it.isNotBlank() }.forEach { line ->
            val json = try {
                JSONObject(line)
            } catch (e: Exception) {
                return@forEach
            }
            if (json.has("push")) {
                onPush(line)
                return@forEach
            }
            if (!authenticated && json.optInt("id", -2) == connectRequestId && !json.has("error")) {
                onAuthenticated()
                return@forEach
            }
            val result = json.optJSONObject("result") ?: return@forEach
            val channel = result.optString("channel")
            val payload = result.optJSONObject("data")?.opt("data") ?: return@forEach
            onChannelData(channel, payload.toString())
        }
    }

    private fun onChannelData(channel: String, data: String) {
        val listener = realtimeListener() ?: return
        when {
            channel.startsWith("market:order-book-") -> listener.onOrderBook(channel, data)
            channel.startsWith("market:trade-activity-") -> listener.onTrades(channel, data)
            channel.startsWith("chart:tick-") -> listener.onChart(channel, data)
            channel.startsWith("market:summary") -> listener.onMarketSummaries(channel, data)
            channel.startsWith("stock:chart_data-") -> listener.onUsStockChart(channel, data)
            channel.startsWith("stock:market_data") -> listener.onUsStockSummary(data)
        }
    }

    private fun onPush(line: String) {
        val listener = realtimeListener() ?: return
        val model = try {
            Gson().fromJson(line, PwsResponseModel::class.java)
        } catch (e: Exception) {
            return
        }
        val eventType = model?.push?.pub?.data?.firstOrNull()?.eventType.orEmpty()
        // The raw data array, as the screens parse it.
        val data = try {
            JsonParser.parseString(line).asJsonObject.getAsJsonObject("push")
                .getAsJsonObject("pub").get("data").toString()
        } catch (e: Exception) {
            return
        }
        when {
            eventType.contains("cancel") -> listener.onTradeCanceled(data)
            eventType.contains("trade") -> listener.onTradeUpdate(data)
            eventType.contains("kyc") -> listener.onKycData(data)
            eventType.contains("conversion") -> listener.onConversion(data)
        }
    }

    /** The listener MarketSocketManager installed, or null before it has. */
    private fun realtimeListener(): RealtimeMockDataListener? = try {
        RealtimeMockEngine.realtimeMockDataListener
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sendConnect(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            onText(text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@MarketWebSocket) {
                if (this@MarketWebSocket.webSocket === webSocket) {
                    authenticated = false
                    pending.addAll(channels.filterNot { pending.contains(it) })
                    channels.clear()
                    if (!closedByUser) reconnectAt(System.currentTimeMillis() + RECONNECT_DELAY_MS)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@MarketWebSocket) {
                if (this@MarketWebSocket.webSocket === webSocket) {
                    authenticated = false
                    // Channels are subscribed again on the next connection.
                    pending.addAll(channels.filterNot { pending.contains(it) })
                    channels.clear()
                    if (!closedByUser) reconnectAt(System.currentTimeMillis() + RECONNECT_DELAY_MS)
                }
            }
        }
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
        private const val RECONNECT_DELAY_MS = 5_000L

        /** A public-protocol request: `{"method":method,"params":{..},"id":id}`. */
        @JvmStatic
        fun buildRequest(method: Int, params: Map<String, Any?>, id: Int): JSONObject {
            val json = JSONObject()
            json.put("method", method)
            json.put("params", JSONObject(params))
            json.put("id", id)
            return json
        }
    }
}
