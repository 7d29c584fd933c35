package app.mock.engine

import app.mock.assets.MockAssetReader
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.net.URLDecoder
import kotlin.random.Random
import org.json.JSONObject

/**
 * Mock answer of the market detail chart's candle request (GET chart/history?symbol=&resolution=&from=&to=,
 * chartapi.ChartApi / chartloader.DetailUpdateCoroutine): a bare JSON list of candles
 * {"Time","High","Low","Open","Close","Volume"} (text values, Time in Unix seconds), one a
 * resolution step from `from` to `to`. The prices walk back from the pair's price (a seed of its symbol's
 * for a pair market-data.json does not hold), so the same request gives the same candles, the last closes
 * at the price the detail shows and each candle opens at the previous close.
 */
class CandleHistoryLoader(private val url: String) : () -> String {

    override fun invoke(): String {
        val query = runCatching { URL(url).query }.getOrNull().orEmpty()
        val params = query.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }
        val symbol = params["symbol"].orEmpty()
        val step = stepSeconds(params["resolution"])
        val now = System.currentTimeMillis() / 1000
        val to = params["to"]?.toLongOrNull() ?: now
        // Without a start the last 100 steps are given; never more than 5000 candles (the chart asks at most 2016: 7 days of 5m).
        val from = maxOf(params["from"]?.toLongOrNull() ?: (to - 100 * step), to - 5000 * step)
        val random = Random(symbol.lowercase().hashCode().toLong() * 31 + from / step)
        // The last candle closes at the pair's price (market-data.json's last_price), and the walk goes back from it
        var close = JSONObject(MockAssetReader.read("market-data.json")).optJSONObject(symbol.lowercase().replace("_", "").replace("/", ""))
            ?.optJSONObject("data")?.optString("last_price")?.toDoubleOrNull() ?: (100.0 + (symbol.lowercase().hashCode() and 0xffff) % 900)
        val candles = ArrayList<JsonObject>()
        var time = to - to % step
        while (time >= from - from % step) {
            val open = close / (1 + random.nextDouble(-0.02, 0.02))
            val high = maxOf(open, close) * (1 + random.nextDouble(0.0, 0.01))
            val low = minOf(open, close) * (1 - random.nextDouble(0.0, 0.01))
            candles.add(JsonObject().apply {
                addProperty("Time", time.toString())
                addProperty("High", text(high))
                addProperty("Low", text(low))
                addProperty("Open", text(open))
                addProperty("Close", text(close))
                addProperty("Volume", text(random.nextDouble(1.0, 1000.0)))
            })
            close = open
            time -= step
        }
        return JsonArray().apply { candles.asReversed().forEach { add(it) } }.toString()
    }

    /** The resolution as ChartTimeUtils.toResolution writes it: minutes ("1", "15", "240") or "1D". */
    private fun stepSeconds(resolution: String?): Long {
        val r = resolution.orEmpty().uppercase()
        return when {
            r.endsWith("D") -> (r.dropLast(1).toLongOrNull() ?: 1) * 86_400
            r.endsWith("W") -> (r.dropLast(1).toLongOrNull() ?: 1) * 604_800
            else -> (r.toLongOrNull() ?: 1440) * 60
        }
    }

    private fun text(value: Double) = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
