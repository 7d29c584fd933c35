/*
 * Default moving-average setting, laid out like the EMA defaults. MA1 to MA3 start selected with
 * string values "7", "25" and "99", and MA4 and MA5 start unselected with null values.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep

@Keep
data class DefaultIndicatorMA(
    override val id: String = "MA",
    override var title: String = "MA",
    override var description: String = "Moving Average",
    override var indicatorValues: MutableList<IndicatorValue> = arrayOf(
        IndicatorValue(MA1, "#8D55E9", "7", true),
        IndicatorValue(MA2, "#E9A83D", "25", true),
        IndicatorValue(MA3, "#D24EB1", "99", true),
        IndicatorValue(MA4, "#5FC4C4", null, false),
        IndicatorValue(MA5, "#94B95C", null, false)
    ).toMutableList()
) : IIndicatorSetting {
    /**
     * Each constant is the title of the matching default entry in indicatorValues.
     */
    companion object {
        const val MA1 = "MA1"
        const val MA2 = "MA2"
        const val MA3 = "MA3"
        const val MA4 = "MA4"
        const val MA5 = "MA5"
    }
}
