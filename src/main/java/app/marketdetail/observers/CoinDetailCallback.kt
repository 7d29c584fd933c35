package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/**
 * The rejected-registration sheet's main button: closes the sheet as [DismissHandler] does and
 * opens the US-stock registration again.
 */
class CoinDetailCallback(private val activity: MarketDetailStockActivity) : () -> Unit {
    override fun invoke() {
        activity.isChartReady = false
        activity.stockDetailHolder?.dismiss()
        activity.openUsStockActivation()
    }
}
