/*
 * Fills moving-average, exponential-average and Bollinger band fields on the fragment's
 * KLineEntity objects, changing them in place. The entries are first put in the shared
 * ChartDataUtils.entities, which all three passes then read and write. Each pass has its own try
 * block, so an error ends only that pass and the others still run. The list is handed to the
 * adapter on the main dispatcher and only then stored in result.
 */
package app.chart3

import app.chart.ChartDataUtils
import com.github.fujianlian.klinechart.KLineEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

/**
 * Recomputes the candle chart's MA, EMA and BOLL values on a background dispatcher, from the
 * fragment's entries and the indicator settings stored on it, and hands the result to the
 * adapter on the main thread (also kept in [result]). ApplyIndicatorSettingsAction starts it after
 * loading candles, and ChartView after each live update.
 */
class CalculateIndicatorCoroutine(
    private val fragment: CandleChartFragment,
    private val continuation: Continuation<*>?,
    private val result: Ref.ObjectRef<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(scope) {
            val newEntities = fragment.entries
            val maIndicators = fragment.maIndicator
            val emaIndicators = fragment.emaIndicator
            val bollIndicators = fragment.bollIndicator

            // Every pass below reads ChartDataUtils.entities rather than the local list, so
            // anything reassigning that shared field while this runs changes which list is
            // processed.
            ChartDataUtils.entities = newEntities

            // Calculate MA values
            try {
                // Each of up to five MA lines is computed only when selected and given a period;
                // index i picks the field (0 MAPrice through 4 MA5aPrice), and a line at a higher
                // index is computed but stored nowhere. Period text that is not an integer throws
                // and ends the whole MA pass.
                maIndicators?.indicatorValues?.let { values ->
                    for (i in 0 until values.size) {
                        if (values[i].selected) {
                            if (!values[i].value.isNullOrEmpty()) {
                                val v = values[i].value?.toInt()
                                v?.let { mv ->
                                    if (ChartDataUtils.entities.size > mv) {
                                        // The first mv entries are zeroed; the last of them is
                                        // then overwritten by the first window.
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

                                        // Window h covers entries h to h+mv-1 and its average goes
                                        // to entry h+mv-1; with period 3 and closes 1, 2, 3, 4,
                                        // entries 0 and 1 get 0, entry 2 gets 2 and entry 3 gets
                                        // 3.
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
                e.message
            }

            // Calculate EMA values
            try {
                // Same selection rules as MA, with fields EMAPrice to EMA5Price; non-numeric
                // period text throws in toInt and ends the EMA pass.
                emaIndicators?.indicatorValues?.let {
                    for (i in it.indices) {
                        if (it[i].selected) {
                            val value = it[i].value
                            if (!value.isNullOrEmpty()) {
                                val mv = value.toInt()
                                // The smoothing factor 2/(mv+1) is a Double; a period of 3 gives
                                // 0.5.
                                val index = 2.0 / (mv + 1)
                                if (ChartDataUtils.entities.size > mv) {
                                    var ema = 0f
                                    // Seed with the simple average of the first mv closing prices
                                    for (j in 0 until mv) {
                                        // The first mv closes are summed for the seed while their
                                        // EMA fields are zeroed.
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
                                    // The seed average lands on entry mv-1 unchanged, since j >=
                                    // mv is false there, and each later entry moves it by the
                                    // factor; with period 3 and closes 1, 2, 3, 4, entry 2 gets 2
                                    // and entry 3 gets (4-2)×0.5+2 = 3.
                                    for (j in mv - 1 until ChartDataUtils.entities.size) {
                                        val entity = ChartDataUtils.entities[j]
                                        if (j >= mv) ema = ((entity.closePrice - ema) * index + ema).toFloat()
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
                // Missing BOLL settings give period 0 and width 2; with period 0 the loops below
                // leave mb, up and dn at 0 on every entry.
                val n = bollIndicators?.period ?: 0
                val p = bollIndicators?.bandwidth?.toFloat() ?: 2f
                if (ChartDataUtils.entities.isNotEmpty()) {
                    if (ChartDataUtils.entities.size > n) {
                        // The first n entries get zeroed bands; only entries from index n on get
                        // bands below.
                        for (j in 0 until n) {
                            val entity = ChartDataUtils.entities[j]
                            entity.mb = 0f
                            entity.up = 0f
                            entity.dn = 0f
                        }

                        // Window j covers entries j to j+n-1 and its mean goes into BollMAPrice of
                        // entry j+n-1; windows start at 1, so the first entry set is entry n and
                        // the last is the final entry.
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

                        // Each entry from n on takes its middle line mb from its own BollMAPrice,
                        // with up and dn p deviations above and below it.
                        for (i in n until ChartDataUtils.entities.size) {
                            val ktx = ChartDataUtils.entities[i]
                            var sum2 = 0f
                            var mb = 0f
                            if ((i - n + 1) <= i) {
                                for (h in (i - n + 1)..i) {
                                    sum2 += (ChartDataUtils.entities[h].closePrice - ktx.BollMAPrice) * (ChartDataUtils.entities[h].closePrice - ktx.BollMAPrice)
                                    mb = ktx.BollMAPrice
                                }
                            }

                            // The squared distances of the same n closes are divided by n-1; with
                            // n 2, p 2 and closes 1 and 3 the mean is 2 and md is √2 ≈ 1.41, so up
                            // ≈ 4.83 and dn ≈ -0.83.
                            val md = sqrt((sum2 / (n - 1)).toDouble()).toFloat()
                            ktx.mb = mb
                            ktx.up = mb + (p * md)
                            ktx.dn = mb - (p * md)
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }

            val entitiesFinished = ChartDataUtils.entities

            // withContext suspends until the adapter has been updated on the main dispatcher, so
            // result is set only after the adapter has the new data.
            withContext(Dispatchers.Main) {
                fragment.adapter.setData(entitiesFinished)
                fragment.adapter.notifyDataSetChanged()
            }
        }
        // result gets the shared list as it stands after the adapter update.
        result.element = ChartDataUtils.entities
    }
}
