/*
 * Reacts to a chart interval pick by storing it on the fragment, then asking the view model to
 * load chart data for that interval's resolution and time span.
 */
package app.market2

import app.chart.time.ChartTimeUtils
import chart.model.ChartInterval
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment
import id.co.alrozo.lib.lib_chart.chart.ChartView

class ChartItemSelectListener(private val fragment: MarketDetailFragment) : ChartView.OnChartSelectedListener {
    override fun onChartSelected(item: ChartInterval) {
        fragment.chartRequest = item
        val viewModel = fragment.viewModel

        // Resolution and start time both come from the stored interval id; a null start or current
        // time becomes an empty string.
        viewModel.loadChart(fragment.requireContext(),
            ChartTimeUtils.toResolution(fragment.chartRequest.id),
            viewModel.symbol,
            ChartTimeUtils.startTimeForInterval(fragment.chartRequest.id) ?: "",
            ChartTimeUtils.currentUnixSeconds() ?: ""
        )
    }
}
