/*
 * Handles a pick in the chart's interval selector: it stores the chosen interval on the fragment,
 * then, except for the line view, asks the fragment's view model to fetch the pair's chart data
 * from that interval's start time up to now.
 */
package market.detail.callbacks

import chart.model.ChartInterval
import app.chart.time.ChartTimeUtils
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import id.co.alrozo.lib.lib_chart.chart.ChartView

internal class ChartItemSelectListener(
    private val fragment: MarketDetailFragment
) : ChartView.OnChartSelectedListener {

    override fun onChartSelected(item: ChartInterval) {
        fragment.chartSettings = item
        if (item.intervalId == "Line") return

        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        val resolution = ChartTimeUtils.toResolution(fragment.chartSettings.intervalId)
        val pairName = fragment.viewModel.pairName
        // A null start or end time becomes an empty string, and the fetch still runs.
        val startTime = ChartTimeUtils.startTimeForInterval(fragment.chartSettings.intervalId) ?: ""
        val endTime = ChartTimeUtils.currentUnixSeconds() ?: ""

        viewModel.fetchPairChart(
            context,
            resolution,
            pairName,
            startTime,
            endTime
        )
    }
}
