/*
 * Turns a JSON array of ticker rows into CoinTicker objects and publishes them to the view model's
 * mutableResults on the main thread. Each row is a positional array: pair, an ignored field, last,
 * low, high, open, base volume and coin volume, with "0" for any missing field. The same growing
 * list is republished after every row, so observers see it fill one ticker at a time. A malformed
 * payload stops parsing at the failing row, and whatever was already published stays.
 */
package search.market.results

import exchange.websocket.CoinTicker
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class RealtimeParser(
    private val raw: String,
    private val viewModel: SearchViewModel
) {

    suspend fun parse() {
        val items = ArrayList<CoinTicker>()
        try {
            val json = JSONArray(raw)
            for (index in 0 until json.length()) {
                val item = json.getJSONArray(index)
                val pair = item.optString(0, "0")
                item.optString(1, "0")
                val last = item.optString(2, "0")
                val low = item.optString(3, "0")
                val high = item.optString(4, "0")
                val open = item.optString(5, "0")
                var baseVolume = item.optString(6, "0")
                val coinVol = item.optString(7, "0")
                // For pairs ending in "idr", trailing zeros and then a dangling dot are stripped
                // from the base volume, so "1500.000" becomes "1500" and "1500.0100" becomes
                // "1500.01"; a pair shorter than three characters throws here.
                if (pair.substring(pair.length - 3) == "idr" && baseVolume.contains(".")) {
                    baseVolume = baseVolume.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
                }
                val safeOpen = if (open.equals("null", ignoreCase = true)) "0" else open
                val lastValue = last.toDouble()
                val openValue = safeOpen.toDouble()
                // Change relative to open: last 110 and open 100 give 0.1, shown as "10"; an open
                // of 0 or "null" leaves the ratio at 0.
                val difference = lastValue - openValue
                var ratio = 0.0
                if (openValue != 0.0) {
                    ratio = difference / openValue
                }
                // Locale.US fixes the decimal separator as a dot, and the pattern keeps at most
                // two fraction digits.
                val formatter = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
                val percentValue = formatter.format(100 * ratio).replace(",", ".")
                val ticker = CoinTicker().apply {
                    id = pair
                    this.last = last
                    this.high = high
                    this.low = low
                    percent = percentValue
                    this.baseVolume = baseVolume
                    coinVolume = coinVol
                }
                items.add(ticker)
                withContext(Dispatchers.Main) {
                    viewModel.mutableResults.value = items
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
