/*
 * Candle-page counterpart of ChartRefreshAction. It moves the pager to the candle page, chooses
 * between the given data and pendingData, and optionally clears the adapter's history. It then
 * loads a CandleChartFragment with the chart view's indicator settings and redraws. Afterwards it
 * applies the chart view's selected indicator both to the fragment and to the shared
 * IndicatorAdapter selection.
 */
package app.chartupdate

import androidx.fragment.app.Fragment
import app.chart.adapter.IndicatorAdapter
import app.chart3.CandleChartFragment
import chart.model.CandleData
import id.co.alrozo.lib.lib_chart.chart.ChartView

internal class ChartReloadAction(
    private val chartView: ChartView,
    private val candleData: ArrayList<CandleData>?,
    private val clearHistory: Boolean,
    private val fragment: Fragment,
    private val indicator: String,
) : () -> Unit {
    override fun invoke() {
        chartView.binding.viewPager.setCurrentItem(chartView.candlePageIndex, false)
        val parsed = if (candleData.isNullOrEmpty()) chartView.pendingData else candleData
        chartView.pendingData = parsed
        if (clearHistory) {
            (fragment as CandleChartFragment).adapter.let {
                it.entries.clear()
                it.notifyDataChanged()
            }
        }
        (fragment as CandleChartFragment).loadChartData(parsed, indicator, chartView.isInteractive, chartView.indicatorSettings)
        // Throws when the binding is null, whereas ChartRefreshAction just skips the redraw.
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
        val indicatorAdapter = ChartView.indicatorAdapterOf(chartView)
        // The line page resets this selection to "NONE"; the candle page keeps the chosen
        // indicator instead.
        IndicatorAdapter.Selection.current = chartView.selectedIndicator
        indicatorAdapter.notifyItemRangeChanged(0, indicatorAdapter.itemCount)
    }
}
