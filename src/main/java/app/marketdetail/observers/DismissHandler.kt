package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/** A sheet's closing button: clears isChartReady, so the next sheet may show, and dismisses it. */
class DismissHandler(private val activity: MarketDetailStockActivity) : () -> Unit {
    override fun invoke() {
        activity.isChartReady = false
        activity.stockDetailHolder?.dismiss()
    }
}
