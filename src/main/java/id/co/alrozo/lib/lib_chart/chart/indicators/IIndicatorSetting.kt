/*
 * Shared Serializable shape for indicator settings; id is fixed, while the other properties can
 * change.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface IIndicatorSetting : Serializable {
    val id: String
    var title: String
    var description: String
    var indicatorValues: MutableList<IndicatorValue>
}
