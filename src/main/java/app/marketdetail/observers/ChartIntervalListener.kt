/*
 * Records the chart interval picked in the chart view on the activity and maps it to the view
 * model's period. The period setter then refreshes the detail rows.
 */
package app.marketdetail.observers

import chart.model.ChartInterval
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class ChartIntervalListener(private val activity: MarketDetailStockActivity) : ChartView.ChartViewListener {

    override fun onChartIntervalSelected(item: ChartInterval) {
        val text = item.intervalId
        with(activity.viewModel) {
            // The raw id is stored here unmapped, so an unknown id is kept on the activity while
            // period falls back to "1D".
            activity.selectedChartPeriod = text
            // Interval ids are matched case-sensitively; anything unknown falls back to one day
            period = when (text) {
                "1M" -> "1M"
                "1W" -> "1W"
                "3d" -> "3D"
                "1d" -> "1D"
                else -> "1D"
            }
        }
    }
}
