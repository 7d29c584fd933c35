/*
 * Shows or hides the K-line empty layout when invoked. Only showEmpty hides the chart, and hiding
 * the layout never makes the chart visible again.
 */
package app.chart3

import android.view.View
import databinding.KLineChartBinding

class KLineEmptyStateUpdater(
    private val fragment: KLineChartFragment,
    private val showEmpty: Boolean
) : () -> Unit {
    override fun invoke() {
        val b = fragment.binding as KLineChartBinding
        b.llEmptyChart.visibility = if (showEmpty) View.VISIBLE else View.GONE
        b.chart.x()
        if (showEmpty) {
            b.chart.visibility = View.GONE
        }
    }
}
