/*
 * Setting with id NONE whose indicatorValues list starts empty, so it holds no lines until entries
 * are added.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep

@Keep
data class DefaultIndicatorNone(
    override val id: String = "NONE",
    override var title: String = "NONE",
    override var description: String = "Default Indicator",
    override var indicatorValues: MutableList<IndicatorValue> = mutableListOf()
) : IIndicatorSetting
