package marketdetail

import app.marketdetail.observers.RefreshListener
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

/**
 * The waiting-list status observer of the stock detail: the same work as
 * [app.marketdetail.observers.StateEventHandler] (a success updates the KYC box and the buy/sell
 * bar, a failure shows a toast).
 */
typealias WaitingListStatusHandler = app.marketdetail.observers.StateEventHandler

/**
 * Observes the app-wide refresh signal (AppHolder.result; its payload is ignored) and reloads the
 * stock detail as a pull to refresh does.
 */
class WaitingListResultHandler(private val activity: MarketDetailStockActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        RefreshListener(activity).onRefresh()
    }
}
