/*
 * Applies one realtime ticker message to the fragment's market list. The JSON is an array of
 * ticker arrays, read by position into CoinTicker objects with a computed change percent. With the
 * asset filter on, only tickers whose item name prefix matches the realtime entry's name are kept.
 * Each kept ticker updates its entry in marketDataMap, sets the price direction and republishes
 * all entries as marketItems. It then calls presentRealtimeUpdate on the main dispatcher at most
 * once per updateInterval.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import exchange.websocket.CoinTicker
import market.MarketResponse2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

suspend fun parseRealtimeData(fragment: MarketListContentFragmentBase, json: String){
    // Indexes the current items by id so each ticker can find its item directly; a null list gives
    // an empty index.
    val marketItemById = fragment.marketItems?.associateBy { it.id } ?: emptyMap()
    val tickers = mutableListOf<CoinTicker>()
    // The realtime map is the fragment's marketDataMap (ids without underscores), built as a MutableMap.
    val realtimeMap = (fragment.marketDataMap as? MutableMap<String, MarketResponse2>) ?: mutableMapOf()
    try {
        val jsonArray = JSONArray(json)
        for (i in 0 until jsonArray.length()) {
            val tickerArray = jsonArray.getJSONArray(i)

            // Position 0 is the pair name, and positions 2 to 7 are last, low, high, open, base
            // volume and coin volume; a missing slot reads as "0".
            val tickerName = tickerArray.optString(0, "0")

            tickerArray.optString(1, "0")

            val lastTradeAt = tickerArray.optString(2, "0")
            val lowTradeAt = tickerArray.optString(3, "0")
            val highTradeAt = tickerArray.optString(4, "0")
            var openTradeAt = tickerArray.optString(5, "0")
            var baseVolume = tickerArray.optString(6, "0")
            val coinVolume = tickerArray.optString(7, "0")

            // The pair key is the name's last three characters, e.g. "btcidr" gives "idr"; a name
            // shorter than three characters throws and ends the whole message.
            val marketPairKey = tickerName.substring(tickerName.length - 3)

            // IDR pairs drop trailing zeros and a dangling decimal point from the base volume
            baseVolume = if (marketPairKey == "idr") {
                if (baseVolume.contains(".")) {
                    // Example: "12.500" becomes "12.5", and "100.000" becomes "100." and then
                    // "100".
                    baseVolume.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
                } else baseVolume
            } else baseVolume

            openTradeAt = if(openTradeAt.equals("null", ignoreCase = true)) "0" else openTradeAt

            val openTradeAtDouble = openTradeAt.toDouble()
            val lastTradeAtDouble = lastTradeAt.toDouble()

            val diff = lastTradeAtDouble - openTradeAtDouble
            // Example: open 100 and last 104.567 give diff 4.567 and ratio 0.04567, which formats
            // to "4.57"; last 95 gives "-5".
            val divideDiff = if (openTradeAtDouble != 0.0) diff / openTradeAtDouble else 0.0

            val symbols = DecimalFormatSymbols(Locale.US)
            val formatter = DecimalFormat("##.##", symbols)
            val coinTickerPercent = formatter.format(divideDiff * 100).replace(",", ".")

            val ticker = CoinTicker().apply {
                id = tickerName
                last = lastTradeAt
                high = highTradeAt
                low = lowTradeAt
                percent = coinTickerPercent
                this.baseVolume = baseVolume
                this.coinVolume = coinVolume
            }

            // The asset prefix is the item name up to the first underscore, compared with the
            // realtime entry's name; when both are missing, null equals null and the ticker is
            // kept.
            val marketItem = marketItemById[tickerName]
            val symbol = marketItem?.name
            val symbolAsset = symbol?.substringBefore("_")
            val marketDataName = realtimeMap[tickerName]?.name
            val isCurrentSymbolAsset = symbolAsset == marketDataName

            if (fragment.isAssetFilterActive) {
                if (isCurrentSymbolAsset) tickers.add(ticker)
            } else {
                tickers.add(ticker)
            }
        }

        for(data in tickers) {
            val key = data.id ?: "defaultId"

            // A ticker with no entry in the realtime map is skipped.
            val marketData = realtimeMap[key] ?: continue

            // A null or non-numeric stored lastPrice throws here and abandons the remaining
            // tickers.
            val lastPrice = marketData.lastPrice!!.toDouble()
            val lastDataPrice = data.last?.toDouble()

            // 1 = price went up, 2 = price went down, 0 = unchanged or unknown
            var upDown: Int?
            if (lastDataPrice != null) {
                upDown = if (lastDataPrice > lastPrice) 1
                else if (lastDataPrice < lastPrice) 2
                else 0
            } else {
                upDown = 0
            }

            // The direction is compared against the old lastPrice, so it has to be worked out
            // before lastPrice is overwritten below.
            marketData.updateFromRealtime = upDown
            marketData.lastPrice = data.last.toString()
            marketData.changePercent = data.percent.toString()
            marketData.volumeBase = data.baseVolume.toString()
            marketData.volume = data.coinVolume.toString()

            realtimeMap[key] = marketData

            // marketItems is rebuilt from every entry in the map after each ticker, so it holds
            // all realtime entries and not only the kept tickers.
            fragment.marketItems = realtimeMap.values.toMutableList()

            // Throttle list refreshes to the fragment's debounce interval
            val currentTime = System.currentTimeMillis()
            // Example: with a 500 ms interval, a ticker arriving 200 ms after a refresh updates
            // the data but not the list, and its change shows at a later refresh.
            if (currentTime - fragment.lastUpdateTime > fragment.updateInterval) {
                fragment.lastUpdateTime = currentTime
                withContext(Dispatchers.Main) {
                    presentRealtimeUpdate(fragment)
                }
            }
        }
    } catch (e: Exception) {
        // Parse and number errors are only printed; updates already written to the map remain in
        // place.
        e.printStackTrace()
    }
}

/** [parseRealtimeData] under the name the market list fragment starts it by. */
@Suppress("FunctionName")
suspend fun ParseRealtimeDataCoroutine(fragment: MarketListContentFragmentBase, json: String?) =
    parseRealtimeData(fragment, json.orEmpty())
