/*
 * Applies the loading flag to the K-line chart when invoked. Starting to load also hides the empty
 * layout, while ending it leaves that layout unchanged.
 */
package app.chart3

import android.view.View
import databinding.KLineChartBinding

class KLineLoadingUpdater(
    private val fragment: KLineChartFragment,
    private val isLoading: Boolean
) : () -> Unit {
    override fun invoke() {
        val b = fragment.binding as KLineChartBinding
        if (isLoading) {
            b.chart.w()
            b.llEmptyChart.visibility = View.GONE
        } else {
            b.chart.x()
        }
    }
}
