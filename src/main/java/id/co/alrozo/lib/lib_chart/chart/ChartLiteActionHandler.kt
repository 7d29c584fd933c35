/*
 * Handles the same chart menu events as ChartActionHandler, with the same mode switching,
 * menu-open and full-screen behaviour. The difference is in interval picks: an interval is only
 * forwarded to the listener. Nothing is saved and "Line" gets no special handling.
 */
package id.co.alrozo.lib.lib_chart.chart

import android.content.Intent
import app.chart.menu.ChartMenuComponent
import chart.model.ChartInterval
import id.co.alrozo.lib.lib_chart.chart.activity.fullscreen.ChartFullScreenActivity

class ChartLiteActionHandler(
    val listener: ChartView.OnChartSelectedListener?,
    val chartView: ChartView
) : ChartMenuComponent.ChartMenuListener {

    override fun onChartModeChanged(isLine: Boolean) {
        chartView.isLineChart = isLine
        if (isLine) {
            chartView.updateLineChart(
                chartView.pendingData,
                chartView.interval
            )
        } else {
            chartView.updateCandleChart(
                chartView.interval,
                chartView.pendingData,
                false
            )
        }
    }

    override fun onMenuOpened() {
        chartView.binding.viewPager.setCurrentItem(chartView.depthPageIndex, false)
    }

    override fun onMenuClosed() {
        chartView.fullscreenMode?.also {
            chartView.context.startActivity(
                Intent(
                    chartView.context,
                    ChartFullScreenActivity::class.java
                ).apply { putExtra("key_url", it) }
            )
        }
    }

    override fun onIntervalClicked(item: ChartInterval, isSelected: Boolean) {
        listener?.onChartSelected(item)
        // Line mode follows the isSelected flag that the menu passes, not the interval id, and
        // nothing is redrawn here.
        chartView.isLineChart = isSelected
    }
}
