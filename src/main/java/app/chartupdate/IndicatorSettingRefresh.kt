/*
 * Deferred callback that casts the fragment to DepthChartFragment and passes the stored DepthData
 * to updateDepth; other fragment types throw.
 */
package app.chartupdate

import androidx.fragment.app.Fragment
import app.chart3.DepthChartFragment
import chart.model.DepthData

internal class IndicatorSettingRefresh(
    private val fragment: Fragment,
    private val indicatorSetting: DepthData,
) : () -> Unit {
    override fun invoke() {
        (fragment as DepthChartFragment).updateDepth(indicatorSetting)
    }
}
