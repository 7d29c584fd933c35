/*
 * Turns a list of realtime points into an array of candles on the calling coroutine's thread, then
 * switches to the main dispatcher to hand them to the chart. ChartDataUpdater picks the chart and
 * time frame from whichever market detail fragment it holds. An empty list still yields an update,
 * with no candles.
 */
package market.detail.callbacks

import androidx.fragment.app.Fragment
import app.market7.RealtimeChart
import chart.model.CandleData
import chart.model.ChartData
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChartItemsLoader(
    private val items: List<RealtimeChart>,
    private val fragment: Fragment,
) {
    suspend fun load() {
        // Realtime points carry a single price, used for open, high, low and close.
        val candles = items.map {
            // Missing epoch, price or volume values go through orEmpty instead of failing.
            CandleData(
                it.epoch.orEmpty(),
                it.price.orEmpty(),
                it.price.orEmpty(),
                it.price.orEmpty(),
                it.price.orEmpty(),
                it.vol.orEmpty()
            )
        }.toTypedArray()
        // The chart view is touched only on the main thread; the mapping above stays off it when
        // the caller runs on IO.
        withContext(Dispatchers.Main) {
            ChartDataUpdater(fragment, candles).update()
        }
    }

    private class ChartDataUpdater(
        private val fragment: Fragment,
        private val candles: Array<CandleData>,
    ) {
        /**
         * The fragment must be the pro or the lite MarketDetailFragment: anything else fails the
         * cast below.
         */
        fun update() {
            // The pro detail's chart at its interval, or the lite detail's at its chart request's.
            val (chartView, interval) = if (fragment is MarketDetailFragment) fragment.chartView to fragment.chartSettings
                else (fragment as id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment).let { it.chartView to it.chartRequest }
            // With no chart view, nothing is updated. Otherwise every chart gets a fresh list
            // copied from the candle array.
            chartView?.updateAllCharts(
                ChartData(
                    candleData = arrayListOf(*candles),
                    selectedTimeFrame = interval.id
                )
            )
        }
    }
}
