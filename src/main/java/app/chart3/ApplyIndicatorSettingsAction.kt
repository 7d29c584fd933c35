/*
 * Turns the given candle items into chart entries and shows either the chart or the empty-state
 * layout. It then copies each indicator setting's colors, periods and on/off flags into the chart
 * renderer, and finally starts indicator calculation on the IO dispatcher. When isTimeBased is
 * true the items are aggregated by dateFormat; otherwise they are converted one to one. The
 * fragment's entries are replaced only by a non-empty result, so an empty result keeps the earlier
 * entries. All renderer fields are assigned before the calculation coroutine is launched, so it
 * starts with the new periods and flags in place.
 */
package app.chart3

import android.graphics.Color
import android.view.View
import app.chart.AppGlobals
import app.chart.ChartDataUtils
import chart.model.CandleData
import com.github.fujianlian.klinechart.KLineEntity
import databinding.KLineChartBinding
import chart.model.DefaultChartNumberFormatter as ChartNumberFormatting
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorNone
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

/**
 * A no-argument function object, so it can be handed to anything expecting a () -> Unit. Settings
 * and items are captured at construction and read only when invoke runs.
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
        // Despite its name, currentSetting holds the candle items, not the indicator settings.
        val currentSetting = items
        val binding = fragment.binding as KLineChartBinding
        // The == true comparison on a non-null Boolean is the same as testing isTimeBased. The
        // same dateFormat gives both the aggregation start time and the bucket format.
        val entities = if (isTimeBased == true) {
            ChartDataUtils.aggregateData(
                ChartDataUtils.getStartTime(dateFormat),
                dateFormat,
                currentSetting
            )
        } else {
            ChartDataUtils.toKLineEntities(currentSetting)
        }
        // An empty conversion leaves fragment.entries as it was, so the check below can still find
        // older entries and show them.
        if (entities.size > 0) {
            fragment.entries = entities
        }

        // This tests fragment.entries rather than the fresh result. For example, if an earlier
        // call stored 50 entries and this call produced 0, the chart stays visible and the adapter
        // is reset with those 50.
        if (fragment.entries.isNotEmpty()) {
            binding.llEmptyChart.visibility = View.GONE
            binding.chart.visibility = View.VISIBLE
            // The footer pattern comes from dateFormat, while the input format is the app-wide
            // one, so one parses the stored dates and the other labels the axis.
            binding.chart.setFooterDateTimeFormat(
                ChartDataUtils.getDatePattern(dateFormat)
            )
            binding.chart.setInputDateFormat(
                AppGlobals.inputDateFormat
            )
            // The safe call skips the animation when the chart has no animator.
            binding.chart.animator?.start()
            binding.chart.hideLoading()
            // Copies the five fields of the global formatter into a new formatting object, so the
            // chart keeps the values read at this moment.
            binding.chart.setChartNumberFormatting(
                ChartNumberFormatting(
                    maximumDecimalDigit = chartFormatter.maximumDecimalDigit,
                    allowThousandSeparator = chartFormatter.allowThousandSeparator,
                    thousandSeparator = chartFormatter.thousandSeparator,
                    decimalSeparator = chartFormatter.decimalSeparator,
                    currencySymbol = chartFormatter.currencySymbol
                )
            )

            // The adapter gets the whole entry list and then a full change notice, so the chart
            // redraws every candle rather than a range.
            fragment.adapter.setData(fragment.entries)
            fragment.adapter.notifyDataSetChanged()
        } else {
            binding.llEmptyChart.visibility = View.VISIBLE
            binding.chart.visibility = View.GONE
        }

        // Stored even when the chart is empty, so the fragment always holds the latest settings.
        fragment.indicatorSettings = settings

        // Each setting is tested on its own against the MA, EMA and Bollinger types. A setting of
        // any other type changes no renderer field.
        for (model in settings) {
            if (model is DefaultIndicatorMA) {
                with(model) {
                    // If the list holds more than one MA setting, the last one stays on the
                    // fragment, and its slots overwrite the earlier ones.
                    fragment.maIndicator = this
                    for (indicator in indicatorValues) {
                        // Titles must match exactly. Any other title is skipped, leaving that
                        // slot's renderer fields unchanged.
                        when (indicator.title) {
                            "MA1" -> {
                                // The indicator's value is used as the MA period for this slot.
                                val period = indicator.value
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot read. That ends invoke here, so later slots and the
                                // calculation launch never run.
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                // Color, period and enabled flag are written together, so each
                                // slot is updated as a unit.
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
                    // Works the same as the MA branch, using the EMA renderer slots EMA1 to EMA5.
                    fragment.emaIndicator = this
                    for (indicator in indicatorValues) {
                        when (indicator.title) {
                            "EMA1" -> {
                                // The value becomes the EMA period for this slot.
                                val period = indicator.value
                                val color = Color.parseColor(indicator.color)
                                val enabled = indicator.selected
                                with(binding.chart.renderer) {
                                    // An unreadable color string throws here as in the MA branch,
                                    // skipping the remaining settings and the calculation launch.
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
                    // Bollinger entries carry no period here; only each line's color and enabled
                    // flag are applied.
                    fragment.bollIndicator = this
                    for (indicator in indicatorValues) {
                        // The titles UP, MB and DN select the upper, middle and lower band paints.
                        // Any other title is ignored.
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

        // The calculation runs off the main thread in a new scope. It gets the fragment, a null
        // second argument and a fresh Ref.ObjectRef whose element starts as null.
        CoroutineScope(Dispatchers.IO).launch(block = CalculateIndicatorCoroutine(fragment, null, Ref.ObjectRef()))
    }
}
