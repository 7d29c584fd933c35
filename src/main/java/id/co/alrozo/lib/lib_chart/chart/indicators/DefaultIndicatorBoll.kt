/*
 * Default Bollinger Bands setting: three lines, all selected and with no per-line value, while
 * period 21 and bandwidth 2 are kept in their own fields.
 */
package id.co.alrozo.lib.lib_chart.chart.indicators

import androidx.annotation.Keep

@Keep
data class DefaultIndicatorBoll(
    override val id: String = "BOLL",
    override var title: String = "BOLL",
    override var description: String = "Bollinger Bands",
    override var indicatorValues: MutableList<IndicatorValue> = arrayOf(
        IndicatorValue(UP, "#8D55E9", selected = true),
        IndicatorValue(MB, "#E9A83D", selected = true),
        IndicatorValue(DN, "#D24EB1", selected = true)
    ).toMutableList(),

    var period: Int = 21,
    var bandwidth: Int = 2
) : IIndicatorSetting {
    /**
     * Each constant is also the title of one default entry in indicatorValues.
     */
    companion object {
        const val UP = "UP"
        const val MB = "MB"
        const val DN = "DN"
    }
}
