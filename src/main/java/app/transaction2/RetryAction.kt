package app.transaction2

import app.api4.ApiResult
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity

/**
 * The "yes" of the cancel-withdrawal dialog: cancels the shown withdrawal; the outcome reaches
 * cancelState through [CancelCallbackAdapter] (Empty first, so the screen shows loading).
 */
class RetryAction(private val activity: IdrTransactionDetailActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = activity.viewModel
        viewModel.cancelState.postValue(ApiResult.Empty())
        viewModel.repository.onResult(CancelCallbackAdapter(viewModel), viewModel.transactionId ?: "")
    }
}

/** The "no" of the cancel-withdrawal dialog: the dialog just closes. */
class EmptyAction : ValueListener {
    override fun onValue(value: Any?) {
    }
}
