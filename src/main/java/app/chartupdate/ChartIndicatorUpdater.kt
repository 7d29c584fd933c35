/*
 * Candle-page version of ChartCandleUpdater. It saves the data as pendingData, loads it into a
 * CandleChartFragment with the chart view's indicator settings, applies the volume setting and
 * redraws. It then reselects the chart view's selected indicator. Unlike ChartCandleUpdater, it
 * throws when the binding is null, because it uses binding!!.
 */
package app.chartupdate

import androidx.fragment.app.Fragment
import app.chart3.CandleChartFragment
import chart.model.CandleData
import id.co.alrozo.lib.lib_chart.chart.ChartView

internal class ChartIndicatorUpdater(
    private val chartView: ChartView,
    private val candleData: ArrayList<CandleData>,
    private val fragment: Fragment,
    private val interval: String,
) : () -> Unit {
    override fun invoke() {
        chartView.pendingData = candleData
        (fragment as CandleChartFragment).loadChartData(candleData, interval, chartView.isInteractive, chartView.indicatorSettings)
        val binding1 = (fragment as CandleChartFragment).binding!!
        val showVolume = chartView.showVolume
        val chart = binding1.kLineChartView
        if (showVolume) {
            chart.setVolDraw(chart.Q0)
        } else {
            chart.l0 = null
        }
        chart.q()
        chart.invalidate()
        (fragment as CandleChartFragment).selectIndicator(chartView.selectedIndicator)
    }
}
