/*
 * One indicator line with a title, color string, optional value and selected flag; Serializable.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IndicatorValue(
    var title: String,
    var color: String,
    var value: String? = null,
    var selected: Boolean
) : Serializable
