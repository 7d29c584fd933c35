/*
 * Switches the chart fragment between its empty-state layout and the chart. Both branches hide the
 * loading indicator, but only the empty branch hides the chart, so the other leaves its visibility
 * as it was.
 */
package app.chart3

import android.view.View
import databinding.KLineChartBinding

class SetEmptyChartAction(
    private val fragment: CandleChartFragment,
    private val isEmpty: Boolean,
) : () -> Unit {

    override fun invoke() {
        val binding = fragment.binding as KLineChartBinding
        val llEmptyChart = binding.llEmptyChart
        if (isEmpty) {
            llEmptyChart.visibility = View.VISIBLE
            binding.chart.hideLoading()
            binding.chart.visibility = View.GONE
        } else {
            llEmptyChart.visibility = View.GONE
            binding.chart.hideLoading()
        }
    }
}
