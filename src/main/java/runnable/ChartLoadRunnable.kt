package runnable

import chart.model.ChartData
import id.co.alrozo.lib.lib_chart.chart.ChartView

/**
 * The chart's first load, posted once setup has returned (kind 11): the candles of [chartData]
 * go to the line or the candle chart, whichever the chart shows, under [interval].
 */
class ChartLoadRunnable(
    private val chartView: ChartView,
    private val chartData: ChartData,
    private val interval: String,
    val kind: Int
) : Runnable {
    override fun run() {
        val data = chartData.candleData ?: return
        if (chartView.isLineChart) {
            chartView.updateLineChart(data, interval)
        } else {
            chartView.updateCandleChart(interval, data, false)
        }
    }
}
