package app.market.search

import exchange.websocket.CoinTicker
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

suspend fun parseRealtime(result: String, mainViewModel: SearchActivityLiteViewModel) {
    val data: ArrayList<CoinTicker> = ArrayList()
    try {
        val arrOfStr = JSONArray(result)
        val countAll = arrOfStr.length()
        var i = 0

        while (i < countAll) {
            try {
            val ws = arrOfStr.getJSONArray(i)

            val name = ws.optString(0, "0")
            val buy = ws.optString(1, "0")
            val last = ws.optString(2, "0")
            val low = ws.optString(3, "0")
            val high = ws.optString(4, "0")
            val price24 = ws.optString(5, "0")
            var vol_cur = ws.optString(6, "0")
            val vol_coin = ws.optString(7, "0")

            // Assumes the pair name ends in a 3-letter quote currency; a name shorter than 3
            // characters throws here and skips this ticker.
            val index = name.length - 3
            val cur = name.substring(index)

            // IDR pairs: drop trailing zeros and a dangling decimal point from the volume
            if (cur == "idr") {
                // Strips only when a decimal point exists, so "12.500" becomes "12.5" and "12.000"
                // becomes "12", while "1000" stays intact.
                vol_cur = if (vol_cur.contains(".", false)) {
                    vol_cur.replace("0*$".toRegex(), "")
                        .replace("\\.$".toRegex(), "")
                } else {
                    vol_cur
                }
            }

            // The 24h price may arrive as the literal text "null"; treat it as 0.
            val vol_old = if (price24.equals("null", true)) {
                "0"
            } else {
                price24
            }

            // A non-numeric value throws, and the catch below then skips only this ticker.
            val current = last.toDouble()
            val previous = vol_old.toDouble()
            val gain = current - previous

            var percentChange = 0.0

            // With no previous price the change stays 0 rather than dividing by zero.
            if (previous != 0.0) {
                percentChange = gain / previous
            }

            // US symbols and "##.##" give at most two decimals: last 110 vs previous 100 gives
            // 0.1, shown as "10".
            val formatterDefaultLocale =
                DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
            val formattedPercent = formatterDefaultLocale.format(percentChange * 100)
            val percentUs = formattedPercent.replace(",", ".")


            val ct = CoinTicker().apply {
                id = name
                this.last = last
                this.high = high
                this.low = low
                this.percent = percentUs
                baseVolume = vol_cur
                coinVolume = vol_coin
            }

            data.add(ct)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Publish the list gathered so far after every parsed ticker
            withContext(Dispatchers.Main) {
                mainViewModel.mainRealtime.postValue(data)
            }

            i++
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
