/*
 * A callback that reports the name of a newly selected chart.
 */
package id.co.alrozo.lib.lib_chart.chart

interface SelectedChartListener {
    fun setSelectedChart(chartName: String)
}
