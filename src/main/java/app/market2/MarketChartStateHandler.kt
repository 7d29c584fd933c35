/*
 * Applies each chart API result to the fragment's chart view. An empty result enables animation
 * and a failure enables depth. A success disables both and loads the candles with the request's
 * interval. With no chart view, every branch does nothing.
 */
package app.market2

import app.api4.ApiResult
import chart.model.Candle
import chart.model.ChartData
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketChartStateHandler(
    private val fragment: MarketDetailFragment
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>): Unit = when (result) {
        is ApiResult.Empty -> with(fragment) {
            chartView?.setAnimationEnabled(true)
        }

        is ApiResult.Failure -> with(fragment) {
            chartView?.setDepthEnabled(true)
        }

        is ApiResult.Success -> with(fragment) {
            chartView?.setDepthEnabled(false)
            chartView?.setAnimationEnabled(false)
            // A payload that is not an ArrayList throws ClassCastException here; the element type
            // is not checked by the cast.
            chartView?.updateChartData(
                    ChartData(
                        candleData = result.data as ArrayList<Candle>,
                        selectedTimeFrame = chartRequest.intervalId
                    ), chartNumberFormatter
            )
        }

        else -> {}
    }
}
