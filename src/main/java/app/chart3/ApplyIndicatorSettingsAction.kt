package app.chart3

import android.graphics.Color
import android.view.View
import app.chart.AppGlobals
import app.chart.ChartDataUtils
import chart.model.CandleData
import com.github.fujianlian.klinechart.KLineEntity
import databinding.KLineChartBinding
import formatting.ChartNumberFormatting
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorNone
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.sqrt

/**
 * Loads candle data into the chart and copies the indicator settings onto the renderer. It then
 * recomputes MA, EMA and BOLL values on a background thread and hands the result back to the
 * adapter.
 */
class ApplyIndicatorSettingsAction(
    private val fragment: CandleChartFragment,
    private val settings: List<IIndicatorSetting>,
    private val isTimeBased: Boolean,
    private val items: ArrayList<CandleData>,
    private val dateFormat: String,
) : () -> Unit {

    override fun invoke() {
        val chartFormatter = AppGlobals.chartNumberFormatter
        val currentSetting = items
        val binding = fragment.binding as KLineChartBinding
        // Time-based data is bucketed by dateFormat, starting from its start time. Otherwise each
        // item becomes one entity.
        val entities = if (isTimeBased == true) {
            ChartDataUtils.aggregateData(
                ChartDataUtils.getStartTime(dateFormat),
                dateFormat,
                currentSetting
            )
        } else {
            ChartDataUtils.toKLineEntities(currentSetting)
        }
        // An empty conversion keeps the previous entries, so the check below then shows the old
        // data rather than the empty view.
        if (entities.size > 0) {
            fragment.entries = entities
        }

        if (fragment.entries.isNotEmpty()) {
            binding.llEmptyChart.visibility = View.GONE
            binding.chart.visibility = View.VISIBLE
            binding.chart.setFooterDateTimeFormat(
                ChartDataUtils.getDatePattern(dateFormat)
            )
            binding.chart.setInputDateFormat(
                AppGlobals.inputDateFormat
            )
            binding.chart.animator?.start()
            binding.chart.hideLoading()
            binding.chart.setChartNumberFormatting(
                ChartNumberFormatting(
                    maximumDecimalDigit = chartFormatter.maximumDecimalDigit,
                    allowThousandSeparator = chartFormatter.allowThousandSeparator,
                    thousandSeparator = chartFormatter.thousandSeparator,
                    decimalSeparator = chartFormatter.decimalSeparator,
                    currencySymbol = chartFormatter.currencySymbol
                )
            )

            // The chart first shows plain candles. The adapter is refreshed again once the
            // indicator values are computed below.
            fragment.adapter.setData(fragment.entries)
            fragment.adapter.notifyDataSetChanged()
        } else {
            binding.llEmptyChart.visibility = View.VISIBLE
            binding.chart.visibility = View.GONE
        }

        // Stored even when empty. The loop below only overwrites the MA, EMA and BOLL references
        // for types present in the list.
        fragment.indicatorSettings = settings

        for (model in settings) {
            if (model is DefaultIndicatorMA) {
                with(model) {
                    // Kept on the fragment because the background calculation reads it from there,
                    // not from settings.
                    fragment.maIndicator = this
                    for (indicator in indicatorValues) {
                        // Titles must match exactly. An entry with any other title leaves the
                        // renderer unchanged.
                        when (indicator.title) {
                            "MA1" -> {
                                val period = indicator.value
                                // Color.parseColor throws IllegalArgumentException for an unknown
                                // color string. That exception escapes invoke before the
                                // background calculation starts.
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ma1Paint.color = color
                                    ma1Period = period
                                    ma1Enabled = enabled
                                }
                            }

                            "MA2" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ma2Paint.color = color
                                    ma2Period = period
                                    ma2Enabled = enabled
                                }
                            }

                            "MA3" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ma3Paint.color = color
                                    ma3Period = period
                                    ma3Enabled = enabled
                                }
                            }

                            "MA4" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ma4Paint.color = color
                                    ma4Period = period
                                    ma4Enabled = enabled
                                }
                            }

                            "MA5" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ma5Paint.color = color
                                    ma5Period = period
                                    ma5Enabled = enabled
                                }
                            }

                        }
                    }
                }
            }

            if (model is DefaultIndicatorEMA) {
                with(model) {
                    fragment.emaIndicator = this
                    for (indicator in indicatorValues) {
                        when (indicator.title) {
                            "EMA1" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ema1Paint.color = color
                                    ema1Period = period
                                    ema1Enabled = enabled
                                }
                            }

                            "EMA2" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ema2Paint.color = color
                                    ema2Period = period
                                    ema2Enabled = enabled
                                }
                            }

                            "EMA3" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ema3Paint.color = color
                                    ema3Period = period
                                    ema3Enabled = enabled
                                }
                            }

                            "EMA4" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ema4Paint.color = color
                                    ema4Period = period
                                    ema4Enabled = enabled
                                }
                            }

                            "EMA5" -> {
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    ema5Paint.color = color
                                    ema5Period = period
                                    ema5Enabled = enabled
                                }
                            }
                        }
                    }
                }
            }

            if (model is DefaultIndicatorBoll) {
                with(model) {
                    fragment.bollIndicator = this
                    for (indicator in indicatorValues) {
                        when (indicator.title) {
                            "UP" -> {
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    upperPaint.color = color
                                    upperEnabled = enabled
                                }
                            }

                            "MB" -> {
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    middlePaint.color = color
                                    middleEnabled = enabled
                                }
                            }

                            "DN" -> {
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    lowerPaint.color = color
                                    lowerEnabled = enabled
                                }
                            }
                        }
                    }
                }
            } else {
                DefaultIndicatorNone()
            }
        }

        // Reads the references stored on the fragment above and writes indicator values straight
        // into the entity objects of fragment.entries.
        CoroutineScope(Dispatchers.IO).launch {
            val newEntities = fragment.entries
            val maIndicators = fragment.maIndicator
            val emaIndicators = fragment.emaIndicator
            val bollIndicators = fragment.bollIndicator

            // All three calculations below read this shared list, not newEntities.
            ChartDataUtils.entities = newEntities

            // Calculate MA values
            try {
                maIndicators?.indicatorValues?.let { values ->
                    for (i in 0 until values.size) {
                        if (values[i].selected) {
                            if (!values[i].value.isNullOrEmpty()) {
                                // A non-numeric period throws NumberFormatException, which ends
                                // the whole MA block, so later lines keep their old values.
                                val v = values[i].value?.toInt()
                                v?.let { mv ->
                                    if (ChartDataUtils.entities.size > mv) {
                                        // Clears the warm-up entities. The averaging loop then
                                        // overwrites from index mv - 1, so only the first mv - 1
                                        // entities stay at zero.
                                        for (h in 0 until mv) {
                                            val entity = ChartDataUtils.entities[h]
                                            when (i) {
                                                0 -> entity.MAPrice = 0f
                                                1 -> entity.MA2Price = 0f
                                                2 -> entity.MA3Price = 0f
                                                3 -> entity.MA4Price = 0f
                                                4 -> entity.MA5aPrice = 0f
                                            }
                                        }

                                        // The range is inclusive so the last window ends on the
                                        // final entity. Example: 5 entities with period 3 give
                                        // windows starting at 0, 1 and 2, writing to indices 2, 3
                                        // and 4.
                                        for (h in 0..(ChartDataUtils.entities.size - mv)) {
                                            // The average is stored on the last entity of the window
                                            var ktx = KLineEntity()
                                            var sum = 0f
                                            for (j in h until (h + mv)) {
                                                ktx = ChartDataUtils.entities[j]
                                                sum += ChartDataUtils.entities[j].closePrice
                                            }
                                            val avg = sum / mv
                                            when (i) {
                                                0 -> ktx.MAPrice = avg
                                                1 -> ktx.MA2Price = avg
                                                2 -> ktx.MA3Price = avg
                                                3 -> ktx.MA4Price = avg
                                                4 -> ktx.MA5aPrice = avg
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are swallowed so one failing indicator does not block the others or the
                // adapter update.
                e.message
            }

            // Calculate EMA values
            try {
                emaIndicators?.indicatorValues?.let {
                    for (i in it.indices) {
                        if (it[i].selected) {
                            val value = it[i].value
                            if (!value.isNullOrEmpty()) {
                                val mv = value.toInt()
                                // Smoothing factor 2 / (N + 1). N = 9 gives 0.2.
                                val index = 2.0 / (mv + 1)
                                if (ChartDataUtils.entities.size > mv) {
                                    var ema = 0f
                                    // Seed with the simple average of the first mv closing prices
                                    for (j in 0 until mv) {
                                        val entity = ChartDataUtils.entities[j]
                                        ema += entity.closePrice
                                        when (i) {
                                            0 -> entity.EMAPrice = 0f
                                            1 -> entity.EMA2Price = 0f
                                            2 -> entity.EMA3Price = 0f
                                            3 -> entity.EMA4Price = 0f
                                            4 -> entity.EMA5Price = 0f
                                        }
                                    }
                                    //第二天：EMA 第二天=（第二天收盘价-第一天EMA）*2/（N+1）+第一天EMA
                                    ema /= mv
                                    // Each step moves the previous EMA toward the close by the
                                    // smoothing factor. Example: N = 3 gives 0.5, so a previous
                                    // EMA of 2 and a close of 3 give 2.5.
                                    for (j in mv - 1 until ChartDataUtils.entities.size) {
                                        val entity = ChartDataUtils.entities[j]
                                        // Computed in Double because the factor is a Double, then
                                        // narrowed back to Float.
                                        ema = ((entity.closePrice - ema) * index + ema).toFloat()
                                        when (i) {
                                            0 -> entity.EMAPrice = ema
                                            1 -> entity.EMA2Price = ema
                                            2 -> entity.EMA3Price = ema
                                            3 -> entity.EMA4Price = ema
                                            4 -> entity.EMA5Price = ema
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }

            // Calculate Boll line
            try {
                // Without a BOLL setting the period is 0, which sets mb, up and dn to zero on
                // every entity. Bandwidth defaults to 2.
                val n = bollIndicators?.period ?: 0
                val p = bollIndicators?.bandwidth ?: 2f
                if (ChartDataUtils.entities.isNotEmpty()) {
                    if (ChartDataUtils.entities.size > n) {
                        for (j in 0 until n) {
                            val entity = ChartDataUtils.entities[j]
                            entity.mb = 0f
                            entity.up = 0f
                            entity.dn = 0f
                        }

                        // Windows start at 1, so averages land on indices n through size - 1,
                        // exactly the entities the band loop below reads. Example: n = 20 with 100
                        // entities gives windows 1..80, writing indices 20..99.
                        for (j in 1..(ChartDataUtils.entities.size - n)) {
                            // The average is stored on the last entity of the window
                            var ktx = KLineEntity()
                            var sum = 0f
                            for (i in j until (j + n)) {
                                ktx = ChartDataUtils.entities[i]
                                sum += ChartDataUtils.entities[i].closePrice
                            }
                            ktx.BollMAPrice = sum / n
                        }

                        for (i in n until ChartDataUtils.entities.size) {
                            val ktx = ChartDataUtils.entities[i]
                            var sum2 = 0f
                            var mb = 0f
                            // True for any positive period. With period 0 the window is empty and
                            // the bands stay zero.
                            if ((i - n + 1) <= i) {
                                for (h in (i - n + 1)..i) {
                                    // Squared distance of each close in the window from that
                                    // window's average.
                                    sum2 += (ChartDataUtils.entities[h].closePrice - ktx.BollMAPrice) * (ChartDataUtils.entities[h].closePrice - ktx.BollMAPrice)
                                    mb = ktx.BollMAPrice
                                }
                            }

                            // Sample standard deviation, dividing by n - 1. For n = 20 it divides
                            // by 19.
                            val md = sqrt((sum2 / (n - 1)).toDouble()).toFloat()
                            ktx.mb = mb
                            // The bands sit p deviations from the middle. With p = 2 and a
                            // deviation of 1.5, up is mb + 3.
                            ktx.up = mb + (p * md)
                            ktx.dn = mb - (p * md)
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }

            val entitiesFinished = ChartDataUtils.entities

            // The adapter and views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                fragment.adapter.setData(entitiesFinished)
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
