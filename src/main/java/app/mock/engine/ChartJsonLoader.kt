package app.mock.engine

import app.context.FileStorage
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class ChartJsonLoader(private val param: String, private val endpoint: String) : () -> String {

    override fun invoke(): String {
        println("endPoint = $endpoint")
        val url = URL(endpoint)
        val path = MockResponseHelper.pathSegment(4, url.path ?: "").also { println("stockSymbol = $it") }
        // When pathSegment(4) finds no segment, the aapl chart is served; otherwise the segment is
        // lowercased into the file name.
        return recent(if (path != null) FileStorage.readAsset("chart-${path.lowercase()}.json") else FileStorage.readAsset("chart-aapl.json"))
    }

    /**
     * The chart's candles of late: each period's times (t) moved on by whole steps of its last two candles' spacing, as many as
     * bring its last candle to the step the clock is in, so that a realtime tick (stamped now) falls in that candle; their order,
     * spacing and prices stay.
     */
    private fun recent(chart: String): String = JSONObject(chart).apply {
        val data = getJSONObject("data")
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        data.keys().forEach { period -> data.optJSONArray(period)?.takeIf { it.length() > 1 }?.let { candles ->
            val times = (0 until candles.length()).map { utc.parse(candles.getJSONObject(it).getString("t"))!!.time }
            val step = times.last() - times[times.size - 2]
            val shift = (System.currentTimeMillis() - times.last()) / step * step
            times.forEachIndexed { i, time -> candles.getJSONObject(i).put("t", utc.format(Date(time + shift))) }
        } }
    }.toString()
}
