/*
 * Turns raw JSON text from the market feed into the app's models. Ticker rows become CoinTicker
 * values, chart rows become RealtimeChart points, trade rows become LastTrade entries, and an
 * ask/bid object becomes sell and buy order lists. The two Flow methods pass this parser to
 * getMarketDetail or getMarketExternal inside callbackFlow. Most parse errors are caught and
 * printed, so callers get partial, empty or null results. The trade parser keeps the last symbol
 * and trade time between calls.
 */
package app.market6

import android.content.Context
import app.api3.NumberFormatter
import app.market7.LastTrade
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailSellOrders
import app.market7.RealtimeChart
import app.notify.callbacks.TokenCallback
import app.service.RemoteDataSource
import exchange.websocket.CoinTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.api4.ApiResult
import app.market7.MarketDetailResponse
import okhttp3.internal.toImmutableList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MarketDataParser(val context: Context, val store: TokenCallback) :
    RemoteDataSource {


    /**
     * Parses every ticker row, then returns the one whose id equals symbolPair in lowercase; for
     * example, "BTCIDR" finds "btcidr". It returns null when nothing matches, and rows parsed
     * before an error are still searched.
     */
    override fun fetchNewsDetail(s: String?, symbolPair: String): CoinTicker? {
        val response = mutableListOf<CoinTicker>()

        try {
            val jsonArray = JSONArray(s)
            for (i in 0 until jsonArray.length()) {
                val innerArray = jsonArray.getJSONArray(i)

                val symbol = innerArray.optString(0, "0")
                val timestamp = innerArray.optString(1, "0")
                val last = innerArray.optString(2, "0")
                val low = innerArray.optString(3, "0")
                val high = innerArray.optString(4, "0")
                var baseVolume = innerArray.optString(5, "0")
                var coinVolume = innerArray.optString(6, "0")
                val open = innerArray.optString(7, "0")

                // The currency is the last three characters, so "btcidr" gives "idr". A symbol
                // shorter than three characters throws, which ends parsing.
                val currency = symbol.substring(symbol.length - 3) // "idr"
                if (currency == "idr") {
                    // Trailing zeros, then a bare trailing dot, are stripped from decimal IDR
                    // volumes: "12.500" becomes "12.5" and "12.000" becomes "12". The "." check
                    // keeps a whole number such as "1200" intact.
                    if (coinVolume.contains(".")) {
                        coinVolume = coinVolume.replace("0*$".toRegex(), "")
                        coinVolume = coinVolume.replace("\\.$".toRegex(), "")
                    }
                }
                if (baseVolume.equals("null", ignoreCase = true)) {
                    baseVolume = "0"
                }
                // A non-numeric value here throws NumberFormatException, which ends the loop and
                // keeps the rows parsed so far.
                val open2 = last.toDouble()
                val close = baseVolume.toDouble()

                val perubahan = open2 - close
                var persen = 0.0
                // A zero divisor leaves the change at 0 instead of producing infinity or NaN.
                if (close != 0.0) {
                    persen = perubahan / close
                }

                val symbols = DecimalFormatSymbols(Locale.US)
                // US symbols and the "##.##" pattern give a dot separator and at most two
                // decimals; for example, 0.01234 times 100 prints as "1.23".
                val decimalFormat = DecimalFormat("##.##", symbols)
                var persenPerubahan = decimalFormat.format(persen * 100)
                persenPerubahan = persenPerubahan.replace(",", ".")

                val market = CoinTicker()
                market.id = symbol
                market.last = last
                market.high = high
                market.low = low
                market.percent = persenPerubahan
                market.baseVolume = coinVolume
                market.coinVolume = open

                response.add(market)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response.find { it.id == symbolPair.lowercase(Locale.ROOT) }
    }

    /**
     * Each row becomes a RealtimeChart built from elements 0, 2 and 3. Unlike the ticker parser,
     * any error discards all rows and returns an empty list.
     */
    override fun fetchNewsList(s: String?): List<RealtimeChart> {
        try {
            val jsonArray = JSONArray(s)
            val marketPrices = mutableListOf<RealtimeChart>()

            for (i in 0 until jsonArray.length()) {
                val subArray = jsonArray.getJSONArray(i)
                marketPrices.add(
                    RealtimeChart(
                        subArray.get(0).toString(),
                        subArray.get(2).toString(),
                        subArray.get(3).toString()
                    )
                )
            }
            return marketPrices
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * The callbackFlow block, which passes this parser and the arguments to getMarketDetail, runs
     * when the flow is collected.
     */
    override fun fetchTradeResult(symbol: String, refresh: Boolean): Flow<ApiResult<MarketDetailResponse>> {
        return callbackFlow { getMarketDetail(this@MarketDataParser, symbol, refresh) }
    }

    // Latest trade time seen for the current symbol; only newer trades are returned.
    private var lastSymbol: String = ""
    /**
     * Both fields outlive a single call, so trades are also filtered against those seen in earlier
     * calls.
     */
    private var lastTradeTime: Long = 0L

    override fun fetchMarketList(
        realtime: String,
        coinName: String,
        baseCurrency: String
    ): ArrayList<LastTrade> {
        val result = ArrayList<LastTrade>()
        try {
            val allPair = JSONArray(realtime)
            val totalData = allPair.length()

            for (d in 0 until totalData) {
                val dataPair = allPair.getJSONArray(d)

                val symbolPair = dataPair.optString(0, "0")
                val tradeTimestamp = dataPair.optString(1, "0")
                val tradeUnixTime = dataPair.optLong(2, 0)
                val tradeType = dataPair.optString(3, "0")
                val tradePrice = dataPair.optString(4, "0")
                val coinVolume = dataPair.optString(5, "0")
                val baseVolume = dataPair.optString(6, "0")

                // A row for a different symbol resets the threshold, so that symbol's first trade
                // is kept. Interleaved symbols reset each other on every switch.
                if (lastSymbol != symbolPair) {
                    lastTradeTime = 0L
                    lastSymbol = symbolPair
                }

                // Only strictly newer trades pass. Starting fresh with times 100, 90, 120 and 120
                // for one symbol, the rows at 100 and 120 are kept and the repeated 120 is
                // dropped.
                if (lastTradeTime < tradeUnixTime) {
                    lastTradeTime = tradeUnixTime
                    val data = LastTrade()
                    data.id = symbolPair
                    data.trade_time = tradeTimestamp
                    data.price = tradePrice
                    data.type = tradeType
                    data.coin = baseVolume
                    data.rp = coinVolume
                    result.add(data)
                }
            }
        } catch (e: Exception) {
            // A malformed row ends parsing, and the trades collected so far are still returned.
            e.printStackTrace()
        }
        return result
    }

    override fun fetchPriceRange(
        marketId: String?,
        coin: String?
    ): Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>? {
        val listBuyOrder = mutableListOf<MarketDetailBuyOrder>()
        val listSellOrder = mutableListOf<MarketDetailSellOrders>()
        try {
            // The marketId argument is the order-book JSON text, with "ask" and "bid" arrays of
            // objects.
            val json = JSONObject(marketId)
            val jsonOrderAsks = json.getJSONArray("ask")
            val jsonOrderBids = json.getJSONArray("bid")

            val totalAsk = jsonOrderAsks.length()
            for (i in 0 until totalAsk) {
                val sellOrder = MarketDetailSellOrders().apply {
                    // Volume is read from a key built from coin, so coin "btc" reads "btc_volume".
                    // An absent key gives an empty string before formatting.
                    price = jsonOrderAsks.getJSONObject(i).optString("price")
                    sumCoin = (
                        NumberFormatter.formatWithCommas(
                            jsonOrderAsks.getJSONObject(i).optString("${coin}_volume")
                        )
                    )
                }
                listSellOrder.add(sellOrder)
            }

            val totalBid = jsonOrderBids.length()
            for (i in 0 until totalBid) {
                val buyOrder = MarketDetailBuyOrder().apply {
                    price = jsonOrderBids.getJSONObject(i).optString("price")
                    sumIdr = (
                        NumberFormatter.formatWithCommas(
                            jsonOrderBids.getJSONObject(i).optString("${coin}_volume")
                        )
                    )
                }
                listBuyOrder.add(buyOrder)
            }

            return Pair(listSellOrder.toImmutableList(), listBuyOrder.toImmutableList())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This is reached only after a JSONException, such as a missing "ask" or "bid" array.
        // Other exception types are not caught here.
        return null
    }

    /**
     * Follows the same pattern as fetchTradeResult, passing this parser to getMarketExternal.
     */
    override fun fetchSession(refresh: Boolean): Flow<*> {
        return callbackFlow { getMarketExternal(this@MarketDataParser, refresh) }
    }

}
