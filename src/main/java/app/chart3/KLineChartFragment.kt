/*
 * Holds the candle list behind a K-line chart view and configures that view. onViewCreated wires
 * the lazily created adapter into the chart. addEntity appends a flat candle, and updateLastEntity
 * merges a live tick into the newest one. The updater classes replace the whole list and push it
 * to the adapter, so other code should read entities through the field rather than keep the list.
 */
package app.chart3

import android.os.Bundle
import android.view.View
import app.chart.ChartDataUtils
import app.chart4.ChartAdapter
import chart.model.CandleData
import com.github.fujianlian.klinechart.KLineEntity
import databinding.KLineChartBinding

class KLineChartFragment : ViewBindingFragment<KLineChartBinding>() {

    /**
     * Created on first access, and the same instance is given to the chart and later fed by
     * KLineDataUpdater.
     */
    val adapter by lazy { ChartAdapter() }
    var entities: MutableList<KLineEntity> = ArrayList()

    override fun createBinding(): KLineChartBinding {
        return KLineChartBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding as KLineChartBinding
        with(b.chart) {
            setAdapter(this@KLineChartFragment.adapter)
            setDateTimeFormatter(formatter.DateTimeFormatter())
            setNeedDrawMaxMin(true)
            setGridRows(3)
            setGridColumns(2)
            d = false
            invalidate()
            setMainDrawLine(true)
            w()
        }
    }

    /**
     * All four prices and their raw strings start at currentClose, so a new candle stays flat
     * until updateLastEntity widens it. The date is taken from unixTime plus utcOffset.
     */
    fun addEntity(
        unixTime: Long,
        utcOffset: Long,
        currentClose: Float,
        volume: Float,
        rawVolume: String
    ) {
        val date = ChartDataUtils.formatTimestamp(unixTime + utcOffset)
        val currentEntity = KLineEntity().apply {
            Date = date
            Open = currentClose
            Close = currentClose
            High = currentClose
            Low = currentClose
            Volume = volume
            rawOpen = currentClose.toString()
            rawClose = currentClose.toString()
            rawHigh = currentClose.toString()
            rawLow = currentClose.toString()
            this.rawVolume = rawVolume
        }

        entities.add(currentEntity)
    }

    /**
     * Throws when entities is empty, since last() has nothing to return. For example, a last
     * candle with High 10, Low 8 and Volume 5, given high "11", low "9", close "10.5" and volume
     * "2", ends with High 11, Low 8, Close 10.5, Volume 7 and rawVolume "7.0".
     */
    fun updateLastEntity(data: CandleData) {
        val tmpCVolume = data.volume
        val cEntity = entities.last()
        if (cEntity.High < data.high.toFloat()) {
            cEntity.High = data.high.toFloat()
            cEntity.rawHigh = data.high
        }

        if (data.low.toFloat() < cEntity.Low) {
            cEntity.Low = data.low.toFloat()
            cEntity.rawLow = data.low
        }

        cEntity.Close = data.close.toFloat()
        cEntity.rawClose = data.close
        cEntity.Volume = cEntity.Volume + tmpCVolume.toFloat()
        cEntity.rawVolume = cEntity.Volume.toString()
        entities[entities.size - 1] = cEntity
    }
}
