/*
 * Switches the pro market detail to the pair in a new summary. If there is no response, or the
 * pair is already shown, it does nothing. Otherwise it rewrites the view model's pair fields and
 * installs a formatter sized to the coin's precision. It then refreshes the attention state,
 * reloads the detail, notifies the activity, keeps the bottom tab and fetches the chart for the
 * current interval. The later steps read the fields set first, so the order matters.
 */
package market.detail.callbacks

import app.chart.time.ChartTimeUtils
import app.market5.CoinLookup
import chart.model.DefaultChartNumberFormatter
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import market.data.MarketResponseHolder
import app.ui.bindings.MarketDetailBinding

class ReloadMarketCoroutine(
    private val summary: MarketResponseHolder?,
    private val fragment: MarketDetailFragment,
) {
    fun run() {
        val response = summary?.marketResponse ?: return
        // Nothing to reload when the pair is already shown.
        if (fragment.viewModel.baseCurrency == response.id) {
            return
        }

        fragment.isReady = false
        fragment.viewModel.symbol = response.symbol
        // For example, an id of "btc_idr" gives a pair name of "btcidr". That pair name is also
        // the chart request's symbol.
        fragment.viewModel.pairName = response.id.replace("_", "")
        // The pair's "BTC/IDR" form, as the screen's arguments give it ("desc").
        fragment.viewModel.exchangeName = response.desc
        fragment.viewModel.baseCurrency = response.id
        // Dot thousands and comma decimals: with a precision of at least 1, 1234567.5 is shown as
        // "1.234.567,5".
        fragment.numberFormatter = DefaultChartNumberFormatter(
            maximumDecimalDigit = CoinLookup.getCoinPrecision(response.id),
            allowThousandSeparator = true,
            thousandSeparator = '.',
            decimalSeparator = ','
        )
        fragment.refreshAttentionState()
        // This reads the symbol assigned above, so it must come after that assignment.
        fragment.viewModel.loadMarketDetail(fragment.viewModel.symbol, false)
        fragment.notifyMarketDetailActivity(fragment)
        val viewModel = fragment.viewModel
        // The bottom tab stays where it was for the new pair.
        val currentItem = (fragment.binding as MarketDetailBinding).viewPagerBottomMarketDetailPro.currentItem
        viewModel.selectedPosition = currentItem
        // The window runs from the interval's start time to now in Unix seconds. The period is the
        // interval converted to a resolution.
        fragment.viewModel.fetchPairChart(
            context = fragment.requireContext(),
            period = ChartTimeUtils.toResolution(fragment.chartSettings.id),
            symbol = fragment.viewModel.pairName,
            startTime = ChartTimeUtils.startTimeForInterval(fragment.chartSettings.id).orEmpty(),
            endTime = ChartTimeUtils.currentUnixSeconds().orEmpty()
        )
    }
}
