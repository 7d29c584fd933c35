/*
 * Callback that shows a candle list in a KLineChartFragment and redraws its chart. It saves the
 * list as the chart view's pendingData and queues a KLineDataUpdater through runIfAttached. It
 * then applies the showVolume setting and invalidates the chart, skipping the redraw when the
 * binding is null.
 */
package app.chartupdate

import androidx.fragment.app.Fragment
import app.chart.runIfAttached
import app.chart3.KLineChartFragment
import app.chart3.KLineDataUpdater
import chart.model.CandleData
import id.co.alrozo.lib.lib_chart.chart.ChartView

internal class ChartCandleUpdater(
    private val chartView: ChartView,
    private val candleData: ArrayList<CandleData>,
    private val fragment: Fragment,
    private val interval: String,
) : () -> Unit {
    override fun invoke() {
        chartView.pendingData = candleData
        (fragment as KLineChartFragment).runIfAttached(KLineDataUpdater(fragment, chartView.isInteractive, candleData, interval))
        // Requires the fragment's binding; returns if it is null.
        val binding1 = (fragment as KLineChartFragment).binding ?: return
        val showVolume = chartView.showVolume
        val chart = binding1.kLineChartView
        if (showVolume) {
            chart.setVolDraw(chart.Q0)
        } else {
            chart.l0 = null
        }
        chart.q()
        chart.invalidate()
    }
}
