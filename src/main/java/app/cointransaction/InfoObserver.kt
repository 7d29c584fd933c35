package app.cointransaction

import app.api4.ApiResponse
import app.api4.ApiResult
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import plugin.LegacyPluginBase

/**
 * The cancel dialog's "Yes": sends the withdrawal's cancel (repository.onResult) with its
 * reference id; the outcome goes to actionState, which CoinTransactionStateHandler shows.
 */
class InfoObserver(val activity: CoinTransactionActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = activity.viewModel
        viewModel.actionState.value = ApiResult.Empty<Unit>()
        viewModel.repository.onResult(object : LegacyPluginBase<Unit>() {
            override fun onFailure(errorMessage: String) = viewModel.actionState.setValue(ApiResult.Failure<Unit>(errorMessage))
            override fun onEventReady(w: ApiResponse<Unit>) = viewModel.actionState.setValue(ApiResult.Success(w.data))
        }, viewModel.transactionId)
    }
}
