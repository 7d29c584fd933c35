/*
 * Moves the chart view's pager to the line page and reloads a KLineChartFragment. It picks the
 * data to show and, if asked, empties the fragment adapter's entries. It then queues a
 * KLineDataUpdater through runIfAttached and redraws the chart only while the binding exists.
 * Finally it resets the shared indicator selection to "NONE" and rebinds every indicator row.
 */
package app.chartupdate

import androidx.fragment.app.Fragment
import app.chart.adapter.IndicatorAdapter
import app.chart.runIfAttached
import app.chart3.KLineChartFragment
import app.chart3.KLineDataUpdater
import chart.model.CandleData
import id.co.alrozo.lib.lib_chart.chart.ChartView

internal class ChartRefreshAction(
    private val chartView: ChartView,
    private val candleData: ArrayList<CandleData>?,
    private val clearHistory: Boolean,
    private val fragment: Fragment,
    private val interval: String,
) : () -> Unit {
    override fun invoke() {
        // The false argument turns off the smooth scroll, so the page changes at once.
        chartView.binding.viewPager.setCurrentItem(chartView.linePageIndex, false)
        // Null or empty input reuses the last pendingData, so an empty reply keeps the previous
        // candles. For example, an empty list with 200 pending candles still shows those 200.
        val parsed = if (candleData.isNullOrEmpty()) chartView.pendingData else candleData
        chartView.pendingData = parsed
        if (clearHistory) {
            (fragment as KLineChartFragment).adapter.let {
                it.entries.clear()
                it.notifyDataChanged()
            }
        }
        (fragment as KLineChartFragment).runIfAttached(KLineDataUpdater(fragment, chartView.isInteractive, parsed, interval))
        // The chart is only redrawn while the binding is present.
        val binding1 = (fragment as KLineChartFragment).binding
        val showVolume = chartView.showVolume
        if (binding1 != null) {
            val chart = binding1.kLineChartView
            if (showVolume) {
                chart.setVolDraw(chart.Q0)
            } else {
                chart.l0 = null
            }
            chart.q()
            chart.invalidate()
        }
        val indicatorAdapter = ChartView.indicatorAdapterOf(chartView)
        IndicatorAdapter.Selection.current = "NONE"
        indicatorAdapter.notifyItemRangeChanged(0, indicatorAdapter.itemCount)
    }
}
