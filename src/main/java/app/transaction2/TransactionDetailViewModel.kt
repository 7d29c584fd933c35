/*
 * Holds the screen's identifiers and three LiveData streams: one for the fetched transaction and
 * one each for the email and cancel requests. The callback adapters write to these streams.
 */
package app.transaction2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.history4.HistoryTransaction
import app.listeners2.ResultListener

class TransactionDetailViewModel(val repository: ResultListener): ViewModel() {

    var transactionCode: String? = null
    var transactionType: String? = null
    /**
     * TransactionDetailStateHandler overwrites this with each Success's id, even when that id is
     * null.
     */
    var transactionId: String? = null
    var sourceId: String? = null

    val transactionState = MutableLiveData<ApiResult<HistoryTransaction>>()
    /**
     * Each View field is the same MutableLiveData object as its backing field, not a separate
     * read-only copy.
     */
    val transactionStateView: MutableLiveData<ApiResult<HistoryTransaction>> = transactionState

    val emailState = MutableLiveData<ApiResult<Unit>>()
    val emailStateView: MutableLiveData<ApiResult<Unit>> = emailState

    val cancelState = MutableLiveData<ApiResult<Unit>>()
    val cancelStateView: MutableLiveData<ApiResult<Unit>> = cancelState

}
