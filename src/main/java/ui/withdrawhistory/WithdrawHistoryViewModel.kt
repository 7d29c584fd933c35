/*
 * Holds the history results and a display flag for the fragment, each exposed as the same LiveData
 * object it writes to.
 */
package ui.withdrawhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.history4.FilterInfo
import app.history4.HistoryTransaction
import app.listeners2.ResultListener

class WithdrawHistoryViewModel(val repository: ResultListener) : ViewModel() {
    val mutableResults = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
    val results = mutableResults
    val mutableShowLoading = MutableLiveData<Boolean>()
    val showLoading = mutableShowLoading

    /**
     * True only when the filter has a non-blank statusDisplayName; a null filter, a null name or "
     * " gives false.
     */
    fun updateHasNote(filterInfo: FilterInfo?) {
        mutableShowLoading.value = !filterInfo?.statusDisplayName.isNullOrBlank()
    }
}
