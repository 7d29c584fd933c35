/*
 * Maps the chart request's state onto the pro fragment's chart view. Failure turns depth on. Empty
 * turns animation on. Success turns both off and, once a formatter exists, redraws with the data,
 * the current interval's id and the fragment's chart URL. Other results change nothing.
 */
package market.detail.callbacks

import app.api4.ApiResult
import chart.model.CandleData
import chart.model.ChartData
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class ChartStateObserver(
    private val fragment: MarketDetailFragment,
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Failure -> {
                fragment.chartView?.setDepthEnabled(true)
            }

            is ApiResult.Empty -> {
                fragment.chartView?.setAnimationEnabled(true)
            }

            is ApiResult.Success -> {
                fragment.chartView?.setAnimationEnabled(false)
                // Both flags are cleared before the formatter check, so they are reset even when
                // no redraw follows.
                fragment.chartView?.setDepthEnabled(false)

                // The chart is only redrawn once a number formatter is available.
                val formatter = fragment.numberFormatter ?: return
                // The success data must be an ArrayList of candles, or null, for the cast to hold.
                fragment.chartView?.updateChartData(
                    ChartData(
                        candleData = result.data as ArrayList<CandleData>?,
                        selectedTimeFrame = fragment.chartSettings.id,
                        chartURL = fragment.buildChartUrl()
                    ),
                    formatter
                )
            }

            else -> Unit
        }
    }
}
