package app.cointransaction

import app.api4.ApiResult
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity

class CoinTransactionObserver(val activity: CoinTransactionActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = activity.viewModel
        val transactionId = viewModel.transactionId
        val coinSymbol = viewModel.coinSymbol
        val status = viewModel.statusFilter
        // Setting Empty first makes the state observer show loading while the detail request runs.
        viewModel.state.setValue(ApiResult.Empty())
        viewModel.repository.onFailure(coinSymbol, transactionId, status, TransactionCallback(viewModel))
    }
}
