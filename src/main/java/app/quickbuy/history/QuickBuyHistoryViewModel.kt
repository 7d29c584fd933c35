package app.quickbuy.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.search.callback.SearchHistoryCallbacks
import quickbuy2.FilterInfo
import quickbuy2.HistoryListQuickBuyResponse

class QuickBuyHistoryViewModel(val repository: SearchHistoryCallbacks) : ViewModel() {
    /**
     * Set from the response's totalPage, so it holds the page count, not the current page.
     */
    var page = 0
    val historyStateRef: MutableLiveData<ApiResult<List<HistoryListQuickBuyResponse>>> = MutableLiveData()
    /**
     * Same LiveData instance as historyStateRef.
     */
    var historyState = historyStateRef
    var historyList: MutableLiveData<List<HistoryListQuickBuyResponse>?> = MutableLiveData()
    var pageSize = 100
    val hasContentState: MutableLiveData<Boolean> = MutableLiveData()
    val hasContent = hasContentState

    /** [historyStateRef] under the name the history list observes it by. */
    val historyData: MutableLiveData<ApiResult<List<HistoryListQuickBuyResponse>>> = historyStateRef

    /** A submitted filter: the list shows it as content when it names an asset or a status. */
    fun applyFilter(newFilter: FilterInfo?) = updateHasContent(newFilter)

    /**
     * Content means a non-blank asset or status name; a null filter gives false.
     */
    fun updateHasContent(newFilter: FilterInfo?) {
        val hasAsset = !newFilter?.assetDisplayName.isNullOrBlank()
        val hasStatus = !newFilter?.statusDisplayName.isNullOrBlank()
        // postValue lets this run off the main thread; observers get the value later.
        hasContentState.postValue(hasAsset || hasStatus)
    }
}
