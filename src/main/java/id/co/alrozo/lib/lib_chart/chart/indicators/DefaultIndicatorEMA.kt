/*
 * Default EMA setting with five lines. EMA1 to EMA3 start selected with string values "7", "25"
 * and "99". EMA4 and EMA5 start unselected with null values.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep

@Keep
data class DefaultIndicatorEMA(
    override val id: String = "EMA",
    override var title: String = "EMA",
    override var description: String = "Exponential Moving Average",
    override var indicatorValues: MutableList<IndicatorValue> = arrayOf(
        IndicatorValue(EMA1, "#8D55E9", "7", true),
        IndicatorValue(EMA2, "#E9A83D", "25", true),
        IndicatorValue(EMA3, "#D24EB1", "99", true),
        IndicatorValue(EMA4, "#5FC4C4", null, false),
        IndicatorValue(EMA5, "#94B95C", null, false)
    ).toMutableList()
) : IIndicatorSetting {
    /**
     * Each constant is the title of the matching default entry in indicatorValues.
     */
    companion object {
        const val EMA1 = "EMA1"
        const val EMA2 = "EMA2"
        const val EMA3 = "EMA3"
        const val EMA4 = "EMA4"
        const val EMA5 = "EMA5"
    }
}
