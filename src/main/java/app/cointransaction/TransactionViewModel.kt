/*
 * Holds the state of the coin transaction detail screen. The latest ApiResult of loading a
 * HistoryTransaction is kept in state, where callbacks post it, together with the asset,
 * transaction id and filter the screen sets.
 */
package app.cointransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.history4.HistoryTransaction
import app.listeners2.ResultListener

class TransactionViewModel(val repository: ResultListener) :
    ViewModel() {

    val state = MutableLiveData<ApiResult<HistoryTransaction>>()

    /**
     * A second name for the same LiveData instance, so observers of either one see the same posts.
     */
    val stateAlias = state
    val detailState = MutableLiveData<Any?>()
    val actionState = MutableLiveData<Any?>()

    var coinSymbol: String? = null
    /**
     * Read by TransactionStateHandler, where only "withdraw" selects withdraw labels.
     */
    var statusFilter: String? = null
    var transactionId: String? = null

    /** [coinSymbol], [transactionId] and [statusFilter] under the names the detail screen sets them by. */
    var asset: String?
        get() = coinSymbol
        set(value) { coinSymbol = value }
    var referenceId: String?
        get() = transactionId
        set(value) { transactionId = value }
    var type: String?
        get() = statusFilter
        set(value) { statusFilter = value }
}
