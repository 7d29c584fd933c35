package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/**
 * The unverified-KYC sheet's main button: closes the sheet as [DismissHandler] does and opens the
 * US-stock registration, where the verification is done.
 */
class OverlayState(private val activity: MarketDetailStockActivity) : () -> Unit {
    override fun invoke() {
        activity.isChartReady = false
        activity.stockDetailHolder?.dismiss()
        activity.openUsStockActivation()
    }
}
