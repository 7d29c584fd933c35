/*
 * Takes an edited indicator setting from the settings list screen and puts it at the position of
 * the entry with the same title. This keeps the list order. If the candle page holds a
 * CandleChartFragment, that page is reloaded with pendingData and the updated settings.
 */
package app.chartupdate

import app.chart.adapter.IndicatorPagerAdapter
import app.chart3.CandleChartFragment
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorListActivity
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting

internal class IndicatorSettingListener(
    private val chartView: ChartView,
) : SettingIndicatorListActivity.OnIndicatorSelectListener {
    override fun onIndicatorSelected(iIndicatorSetting: IIndicatorSetting) {
        // When no title matches, indexOfFirst gives -1, and removeAt(-1) then throws.
        val pos = chartView.indicatorSettings.indexOfFirst { it.title == iIndicatorSetting.title }
        chartView.indicatorSettings.removeAt(pos)
        chartView.indicatorSettings.add(pos, iIndicatorSetting)

        val activeAdapter: IndicatorPagerAdapter? = chartView.fragmentAdapter
        val chartFragment = activeAdapter?.getFragment(chartView.candlePageIndex)
        if (chartFragment is CandleChartFragment) {
            chartFragment.loadChartData(chartView.pendingData, chartView.interval, chartView.isInteractive, chartView.indicatorSettings)
        }
    }
}
