/*
 * Rebuilds the chart's candles from raw records when invoked as a function, then shows either the
 * chart or the empty layout. With useDateBased, the records are grouped into candles by
 * datePattern, starting from that pattern's start time. Otherwise each record is converted
 * directly. Number formatting is read from the app-wide settings on each call.
 */
package app.chart3

import android.view.View
import app.chart.AppGlobals
import app.chart.ChartDataUtils
import chart.model.CandleData
import chart.model.DefaultChartNumberFormatter as ChartNumberFormatter
import databinding.KLineChartBinding

class KLineDataUpdater(
    private val fragment: KLineChartFragment,
    private val useDateBased: Boolean,
    private val rawRecords: ArrayList<CandleData>,
    private val datePattern: String
) : () -> Unit {
    override fun invoke() {
        val numberFormat = AppGlobals.numberFormat
        val b = fragment.binding as KLineChartBinding

        val tempEntities = if (useDateBased) {
            val startTime = ChartDataUtils.getStartTime(datePattern)
            ChartDataUtils.aggregateData(startTime, datePattern, rawRecords)
        } else {
            ChartDataUtils.toKLineEntities(rawRecords)
        }

        // An empty result leaves fragment.entities as it was, so the empty layout appears only
        // when the fragment holds no candles at all.
        if (tempEntities.size > 0) {
            fragment.entities = tempEntities
        }

        if (fragment.entities.isNotEmpty()) {
            b.llEmptyChart.visibility = View.GONE
            b.chart.visibility = View.VISIBLE
            b.chart.setFooterDateTimeFormat(ChartDataUtils.getDatePattern(datePattern))
            b.chart.setInputDateFormat(AppGlobals.inputDateFormat)
            b.chart.v0?.start()
            b.chart.x()
            b.chart.setChartNumberFormatting(
                ChartNumberFormatter(
                    numberFormat.maximumDecimalDigit,
                    numberFormat.allowThousandSeparator,
                    numberFormat.thousandSeparator,
                    numberFormat.decimalSeparator,
                    numberFormat.currencySymbol
                )
            )
            // The adapter receives the list and is told to refresh only after the chart's formats
            // are set.
            fragment.adapter.setEntries(fragment.entities)
            fragment.adapter.notifyDataChanged()
        } else {
            b.llEmptyChart.visibility = View.VISIBLE
            b.chart.visibility = View.GONE
        }
    }
}
