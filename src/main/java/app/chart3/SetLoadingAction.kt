/*
 * Shows or hides the chart's loading indicator. Showing it also hides the empty-state layout,
 * while hiding it leaves that layout and the chart's visibility unchanged.
 */
package app.chart3

import android.view.View
import databinding.KLineChartBinding

class SetLoadingAction(
    private val fragment: CandleChartFragment,
    private val isLoading: Boolean,
) : () -> Unit {

    override fun invoke() {
        val binding = fragment.binding as KLineChartBinding

        if (isLoading) {
            binding.chart.showLoading()
            binding.llEmptyChart.visibility = View.GONE
        } else {
            binding.chart.hideLoading()
        }
    }
}
