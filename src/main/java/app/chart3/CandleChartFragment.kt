/*
 * Hosts a candle chart view and keeps the entries list of KLineEntity that the chart is fed.
 * Candles come either as raw time and price rows through loadChartData, each turned into a flat
 * candle by addCandle, or as CandleData passed to ApplyIndicatorSettingsAction. updateLastCandle
 * then merges live updates into the newest entry, and selectIndicator changes the indicator type
 * of the chart's main draw. Code that reads binding with !! must run while the view exists,
 * between onCreateView and onDestroyView.
 */
package app.chart3

import android.os.Bundle
import android.view.View
import app.chart.ChartDataUtils
import app.chart.runIfAttached
import app.chart4.ChartAdapter
import chart.model.CandleData
import com.github.fujianlian.klinechart.KLineEntity
import databinding.KLineChartBinding
import formatter.DateTimeFormatter
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import java.math.BigDecimal

class CandleChartFragment : ViewBindingFragment<KLineChartBinding>() {

    internal var bollIndicator: DefaultIndicatorBoll? = null
    val adapter: ChartAdapter by lazy { ChartAdapter() }
    /**
     * addCandle appends to this list and nothing here clears it, so each load adds to what is
     * already held; updateLastCandle changes only the last element.
     */
    internal var entries = mutableListOf<KLineEntity>()
    internal var indicatorSettings: List<IIndicatorSetting>? = null
    internal var maIndicator: DefaultIndicatorMA? = null
    internal var emaIndicator: DefaultIndicatorEMA? = null

    init {
        // Discarded list allocation
        ArrayList<Any>()
    }

    override fun createBinding() = KLineChartBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            chartView.adapter = adapter
            chartView.dateTimeFormatter = DateTimeFormatter()
            chartView.setGridRows(3)
            chartView.setGridColumns(2)
            chartView.setNeedDrawMaxMin(true)
            chartView.w()
        }
    }

    fun addCandle(
        time: Long,
        timestamp: Long,
        value: Float,
        volume: Float,
        rawVolume: String,
    ) {
        // The date is the sum of both arguments, and loadChartData passes the first row's time as
        // time: with a pivot of 1000 and a row time of 60, the formatted instant is 1060.
        val dateValue = ChartDataUtils.formatTimestamp(time + timestamp)
        val entity = KLineEntity()
        // A single price fills open, close, high and low, so the candle starts flat and only
        // updateLastCandle can widen it.
        entity.Date = dateValue
        entity.Open = value
        entity.Close = value
        entity.High = value
        entity.Low = value
        entity.Volume = volume
        entity.rawOpen = value.toString()
        entity.rawClose = value.toString()
        entity.rawHigh = value.toString()
        entity.rawLow = value.toString()
        entity.rawVolume = rawVolume
        entries.add(entity)
    }

    /**
     * entries.last() throws on an empty list. High only rises and Low only falls: with High 10 and
     * Low 8, an update with high "12" and low "9" leaves High 12 and Low 8. Close is replaced, but
     * volume accumulates, so 5 plus "2" gives 7 and rawVolume "7.0".
     */
    fun updateLastCandle(candleUpdate: CandleData) {
        val rawVolume = candleUpdate.volume
        entries.last().let {
            if (it.High < candleUpdate.high.toFloat()) {
                it.High = candleUpdate.high.toFloat()
                it.rawHigh = candleUpdate.high
            }

            if (candleUpdate.low.toFloat() < it.Low) {
                it.Low = candleUpdate.low.toFloat()
                it.rawLow = candleUpdate.low
            }

            it.Close = candleUpdate.close.toFloat()
            it.rawClose = candleUpdate.close
            it.Volume += rawVolume.toFloat()
            it.rawVolume = it.Volume.toString()

            entries[entries.size - 1] = it
        }
    }

    fun loadChartData(
        candleData: ArrayList<List<BigDecimal>?>,
        interval: String,
        enableAutoAdd: Boolean,
        indicatorList: ArrayList<IIndicatorSetting>,
    ) {
        runIfAttached {
            indicatorSettings = indicatorList

            if (candleData.isNotEmpty()) {
                // The pivot is the first value of the first row; a null first row throws at the
                // !!, and an empty first row throws from first().
                val pivot = candleData.first()?.first()!!.toLong()

                // First keep only valid entries (at least 2 elements)
                val validEntries = candleData.filter { !it.isNullOrEmpty() && it.size >= 2 }.filterNotNull()

                // Then map each valid entry into addCandle()
                validEntries.forEach { value ->
                    addCandle(
                        time = pivot,
                        timestamp = value[0].toLong(),
                        value = value[1].toFloat(),
                        volume = 0f,
                        rawVolume = "0"
                    )
                }
            }
        }
    }

    /**
     * Loads candles as the chart screens hand them on: ApplyIndicatorSettingsAction converts them
     * (grouped by the interval's date pattern when isTimeBased) and computes the indicators.
     */
    @JvmName("loadCandleData")
    fun loadChartData(
        candleData: ArrayList<CandleData>,
        interval: String,
        isTimeBased: Boolean,
        indicatorList: ArrayList<IIndicatorSetting>,
    ) {
        runIfAttached(ApplyIndicatorSettingsAction(this, indicatorList, isTimeBased, candleData, interval))
    }

    fun selectIndicator(indicator: String) { // MA, EMA, BOLL
        // MA, EMA and BOLL map to 1, 2 and 3, and any other string maps to 4, so NO_INDICATOR's 0
        // is never chosen here.
        val indicatorIndex = when (indicator) {
            "MA" -> {
                1
            }
            "EMA" -> {
                2
            }
            "BOLL" -> {
                3
            }
            else  -> {
                4
            }
        }

        binding!!.chartView.run {
            d = false
            invalidate()
        }

        binding!!.chartView.run {
            val mainDraw = k0
            // The type is set and the view redrawn only when a main draw exists and its type
            // differs, so picking the same indicator again adds no second redraw.
            if (mainDraw != null && mainDraw.indicatorType != indicatorIndex) {
                mainDraw.indicatorType = indicatorIndex
                invalidate()
            }
        }
    }

    companion object {
        /**
         * Zero, which lies outside the 1 to 4 codes that selectIndicator assigns.
         */
        const val NO_INDICATOR = 0
    }
}
