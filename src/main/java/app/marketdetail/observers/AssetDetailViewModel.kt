package app.marketdetail.observers

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/** The registration-in-process sheet's only button: it just closes the sheet ([DismissHandler]). */
class AssetDetailViewModel(private val activity: MarketDetailStockActivity) : () -> Unit {
    override fun invoke() = DismissHandler(activity).invoke()
}
