/*
 * Turns a nullable list of chart responses into candle entries, stores them on the activity and
 * pushes them into its chart view, then stops the pull-to-refresh spinner. Nothing happens for a
 * null or empty list, so the previous candles and the spinner state stay as they were. Each
 * candle's time is the response timestamp, parsed as UTC text and reduced to whole epoch seconds
 * kept as a string.
 */
package app.marketdetail.observers

import app.marketdetail.MarketDetailStockResponse
import chart.model.CandleData
import chart.model.ChartData
import id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding as MarketDetailBinding
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity
import java.text.SimpleDateFormat
import java.util.TimeZone

class ChartDataHandler(private val activity: MarketDetailStockActivity) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        val stockChartData = p1 as List<MarketDetailStockResponse>?

        if (!stockChartData.isNullOrEmpty()) {
            activity.chartDataList = null

            activity.chartDataList = stockChartData.map { data ->
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                    // The quoted 'Z' is matched as a literal, so the zone must be fixed here to
                    // read the text as UTC.
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                CandleData(
                    time = data.timeStamp?.let { sdf.parse(it) }?.time.let { timestamp ->
                        val epochSeconds = (timestamp?.div(1000)) ?: 0L
                        // Integer division drops milliseconds: 1,700,000,123,456 ms gives
                        // "1700000123"; a null timeStamp gives "0", while text that does not match
                        // the pattern makes parse throw.
                        epochSeconds.toString()
                    },
                    high = data.highPrice ?: "",
                    low = data.lowPrice ?: "",
                    open = data.openingPrice ?: "",
                    close = data.closingPrice ?: "",
                    volume = data.volume ?: "",
                )
            } as ArrayList<CandleData>

            // The chart receives its own ArrayList copy of the stored list, together with the
            // selected period and the activity's chart format.
            activity.chartView?.updateChartData(ChartData(candleData = activity.chartDataList?.let { ArrayList(it) }, selectedTimeFrame = activity.selectedChartPeriod), activity.chartFormat)

            val binding = activity.binding as MarketDetailBinding
            with(binding) {
                swipeRefresh.isRefreshing = false
            }
        }
    }
}
