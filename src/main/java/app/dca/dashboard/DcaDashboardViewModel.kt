/*
 * Holds the DCA dashboard's LiveData streams and paging state. refresh resets the paging state,
 * posts Empty to the count, active and paged streams, and starts three repository calls. Their
 * callbacks, CountCallback, ItemsLoadCallback and PagedItemsCallback, write results and counters
 * back into this view model. Each *LiveData property is the same object as its *Data counterpart
 * under a second name.
 */
package app.dca.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.dca.model.ActiveDcaListResponse
import app.dca.model.InactiveDcaListResponse
import app.dca.model.InactiveDcaModel
import app.dca.model.PortfolioDcaListResponse
import app.transaction.ResultHolder
import app.transaction.SessionLoader
import android.content.Context
import listeners.ItemActionListener

class DcaDashboardViewModel(internal val repository: ItemActionListener) : ViewModel() {

    val countData = MutableLiveData<ApiResult<PortfolioDcaListResponse>>()
    val countLiveData: MutableLiveData<ApiResult<PortfolioDcaListResponse>> = countData

    val itemsData = MutableLiveData<ApiResult<ActiveDcaListResponse>>()
    val itemsLiveData: MutableLiveData<ApiResult<ActiveDcaListResponse>> = itemsData

    val pagedData = MutableLiveData<ApiResult<InactiveDcaListResponse>>()
    val pagedLiveData: MutableLiveData<ApiResult<InactiveDcaListResponse>> = pagedData

    /**
     * Written by VoidCallback; refresh does not reset it.
     */
    val voidData = MutableLiveData<ApiResult<Void?>>()
    val voidLiveData: MutableLiveData<ApiResult<Void?>> = voidData

    var defaultSort: MutableLiveData<*>? = null
    var defaultFilter: MutableLiveData<*>? = null
    /**
     * Collects inactive items across pages: PagedItemsCallback appends each non-empty page, and
     * refresh clears the list.
     */
    var loadedItems: ArrayList<InactiveDcaModel> = arrayListOf()
    var itemCount = 0
    var totalCount = 0
    /**
     * Offset and size for the inactive-list request. refresh resets them to 0 and 10, and this
     * class never advances the offset.
     */
    var pageOffset = 0
    var pageSize = 10
    /**
     * Set by PagedItemsCallback when a page after the first comes back empty.
     */
    var hasReachedEnd = false

    /**
     * Takes the filter and sort holders from the shared SessionLoader and ResultHolder anchors, so
     * every instance starts with the same objects.
     */
    init {
        defaultFilter = SessionLoader.sessionAnchor
        defaultSort = ResultHolder.anchor
    }

    fun refresh(context: Context) {
        pageOffset = 0
        pageSize = 10
        hasReachedEnd = false
        loadedItems.clear()
        // Each stream is set to Empty just before its request is sent.
        countData.postValue(ApiResult.Empty())
        repository.onRefresh(CountCallback(this))
        itemsData.postValue(ApiResult.Empty())
        repository.onDelete(ItemsLoadCallback(this))
        pagedData.postValue(ApiResult.Empty())
        // Requests the first page with the offset and size that were just reset.
        repository.onRangeChanged(pageOffset, pageSize, PagedItemsCallback(this))
        SessionLoader.loadSession(context)
    }
}
