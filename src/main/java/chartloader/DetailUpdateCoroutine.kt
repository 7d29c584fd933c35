package chartloader

import android.content.Context
import app.chart.ChartLoader
import chartapi.ChartApi

/**
 * The lite market detail's candle request: the same request as the pro screen's [ChartApi.loadChart],
 * with the arguments in the order the lite view model passes them (resolution, the pair's chart
 * symbol, range start, range end).
 */
object DetailUpdateCoroutine {

    @JvmStatic
    fun getChartData(
        context: Context?,
        resolution: String?,
        pairChart: String,
        from: String?,
        to: String?,
        callback: ChartLoader.ResponseCallback
    ) = ChartApi.loadChart(context, resolution, pairChart, from, to, callback)
}
