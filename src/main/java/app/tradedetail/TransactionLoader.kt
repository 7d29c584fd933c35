/*
 * Whenever a value arrives, starts loading one order through the repository of
 * MarketStockViewModel, using the fixed transaction id.
 */
package app.tradedetail

import app.api4.ApiResult
import app.listeners.ValueListener
import app.orderhistory.MarketStockViewModel
import app.orderhistory.OrderTradeCallback
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity

class TransactionLoader(
    private val activity: HistoryDetailTradeActivity,
    private val transactionId: String,
) : ValueListener {

    override fun onValue(value: Any?) {
        // The incoming value is not read, and accountViewModel must hold a MarketStockViewModel or
        // the cast throws.
        val viewModel = activity.accountViewModel.value as MarketStockViewModel
        // State is set to Empty first, so observers show loading before the repository replies
        // through OrderTradeCallback.
        viewModel.state.value = ApiResult.Empty()
        viewModel.repo.onResult(transactionId, OrderTradeCallback(viewModel))
    }
}
