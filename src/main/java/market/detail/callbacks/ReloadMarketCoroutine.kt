package market.detail.callbacks

import app.chart.time.ChartTimeUtils
import app.market5.CoinLookup
import chart.model.DefaultChartNumberFormatter
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import market.data.MarketResponseHolder

class ReloadMarketCoroutine(
    private val summary: MarketResponseHolder?,
    private val fragment: MarketDetailFragment,
) {
    /**
     * This switches the screen to the pair in summary. A null holder or response does nothing.
     */
    fun run() {
        val response = summary?.response ?: return
        // Nothing to reload when the pair is already shown.
        if (fragment.viewModel.baseCurrency == response.id) {
            return
        }

        // This is cleared first, before any view model state changes for the new pair.
        fragment.isReady = false
        fragment.viewModel.symbol = response.symbol
        // Underscores are removed, e.g. "btc_idr" becomes "btcidr". This form is later passed to
        // fetchPairChart as baseCurrency.
        fragment.viewModel.pairName = response.id.replace("_", "")
        fragment.viewModel.baseName = response.baseName
        fragment.viewModel.baseCurrency = response.id
        // Precision follows the coin. For example, 1234567.5 renders as "1.234.567,5".
        fragment.numberFormatter = DefaultChartNumberFormatter(
            maximumDecimalDigit = CoinLookup.getCoinPrecision(response.id),
            allowThousandSeparator = true,
            thousandSeparator = '.',
            decimalSeparator = ','
        )
        fragment.refreshAttentionState()
        fragment.viewModel.loadMarketDetail(fragment.viewModel.symbol, false)
        fragment.notifyMarketDetailActivity()
        val viewModel = fragment.viewModel
        val currentItem = fragment.binding.pager.currentItem
        // Clearing these stops the new pair from inheriting values saved for the previous one.
        viewModel.savedPrimaryValue = ""
        viewModel.savedSecondaryValue = ""
        viewModel.currentPage.value = currentItem
        // The window runs from the start of the selected interval up to the current time, in Unix
        // seconds.
        fragment.viewModel.fetchPairChart(
            globalContext = fragment.requireContext(),
            timesFrame = ChartTimeUtils.toResolution(fragment.chartSettings.selectedTimeFrame),
            baseCurrency = fragment.viewModel.pairName,
            startTime = ChartTimeUtils.startTimeForInterval(fragment.chartSettings.selectedTimeFrame).orEmpty(),
            endTime = ChartTimeUtils.currentUnixSeconds().orEmpty()
        )
    }
}
