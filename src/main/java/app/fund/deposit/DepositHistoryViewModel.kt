/*
 * View model holding deposit history results and a visibility flag for a clear control, each as
 * LiveData that the fragment observes.
 */
package app.fund.deposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.history4.FilterInfo
import app.history4.HistoryTransaction
import app.listeners2.ResultListener

class DepositHistoryViewModel(val repository: ResultListener) : ViewModel() {
    val mutableResult: MutableLiveData<ApiResult<List<HistoryTransaction>>>
    /**
     * result is the very same object as mutableResult, and its type is mutable too, so a write
     * through either reaches the same observers.
     */
    val result: MutableLiveData<ApiResult<List<HistoryTransaction>>>
    val mutableClearVisible: MutableLiveData<Boolean>
    /**
     * Likewise clearVisible and mutableClearVisible are one object.
     */
    val clearVisible: MutableLiveData<Boolean>

    init {
        mutableResult = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
        result = mutableResult
        mutableClearVisible = MutableLiveData<Boolean>()
        clearVisible = mutableClearVisible
    }

    fun updateClearVisibility(filterInfo: FilterInfo?) {
        val statusDisplayName = filterInfo?.statusDisplayName
        // Visible only when the filter has a non-blank status display name; a null filter, a null
        // name or a whitespace-only name gives false.
        val isVisible = !(statusDisplayName == null || statusDisplayName.isBlank())
        // Assigning value requires the main thread; LiveData throws if this runs on another
        // thread.
        mutableClearVisible.value = isVisible
    }
}
