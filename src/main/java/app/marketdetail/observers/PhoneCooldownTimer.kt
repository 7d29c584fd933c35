package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/** The unverified-KYC sheet's skip button: it just closes the sheet ([DismissHandler]). */
class PhoneCooldownTimer(private val activity: MarketDetailStockActivity) : () -> Unit {
    override fun invoke() = DismissHandler(activity).invoke()
}
