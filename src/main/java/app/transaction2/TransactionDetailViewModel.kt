package app.transaction2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.history4.HistoryTransaction
import app.listeners2.ResultListener

class TransactionDetailViewModel(val repository: ResultListener): ViewModel() {

    /**
     * Request parameters set by the caller. transactionId is also overwritten by every successful
     * load.
     */
    var transactionCode: String? = null
    var transactionType: String? = null
    var transactionId: String? = null
    var sourceId: String? = null

    val transactionState = c0_2<ApiResult<HistoryTransaction>>()
    /**
     * Each View field is the same object as its state, not a separate read-only copy.
     */
    val transactionStateView: c0_2<ApiResult<HistoryTransaction>> = transactionState

    val emailState = c0_2<ApiResult<Unit>>()
    val emailStateView: c0_2<ApiResult<Unit>> = emailState

    val cancelState = c0_2<ApiResult<Unit>>()
    val cancelStateView: c0_2<ApiResult<Unit>> = cancelState

}
