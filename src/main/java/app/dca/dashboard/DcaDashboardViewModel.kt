package app.dca.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.dca.model.ActiveDcaListResponse
import app.dca.model.InactiveDcaListResponse
import app.dca.model.InactiveDcaModel
import app.dca.model.PortfolioDcaListResponse
import app.transaction.ResultHolder
import app.transaction.SessionLoader
import android.content.Context
import listeners.ItemActionListener

/**
 * Holds the three dashboard list loads and the paging state; refresh restarts all of them.
 */
class DcaDashboardViewModel(internal val repository: ItemActionListener) : ViewModel() {

    val countData = c0_2<ApiResult<PortfolioDcaListResponse>>()
    val countLiveData: c0_2<ApiResult<PortfolioDcaListResponse>> = countData

    val itemsData = c0_2<ApiResult<ActiveDcaListResponse>>()
    val itemsLiveData: c0_2<ApiResult<ActiveDcaListResponse>> = itemsData

    val pagedData = c0_2<ApiResult<InactiveDcaListResponse>>()
    val pagedLiveData: c0_2<ApiResult<InactiveDcaListResponse>> = pagedData

    val voidData = c0_2<ApiResult<Void?>>()
    val voidLiveData: c0_2<ApiResult<Void?>> = voidData

    var defaultSort: c0_2<*>? = null
    var defaultFilter: c0_2<*>? = null
    var loadedItems: ArrayList<InactiveDcaModel> = arrayListOf()
    var itemCount = 0
    var totalCount = 0
    var pageOffset = 0
    var pageSize = 10
    var hasReachedEnd = false

    init {
        defaultFilter = SessionLoader.sessionAnchor
        defaultSort = ResultHolder.anchor
    }

    /**
     * Paging state is reset before any request goes out, so a callback for the new first page sees
     * pageOffset 0 and hasReachedEnd false.
     */
    fun refresh(context: Context) {
        pageOffset = 0
        pageSize = 10
        hasReachedEnd = false
        loadedItems.clear()
        // Each stream is set to Empty before its request starts, so the previous result is
        // replaced before the new one arrives.
        countData.k(ApiResult.Empty())
        repository.onRefresh(CountCallback(this))
        itemsData.k(ApiResult.Empty())
        repository.onDelete(ItemsLoadCallback(this))
        pagedData.k(ApiResult.Empty())
        repository.onRangeChanged(pageOffset, pageSize, PagedItemsCallback(this))
        SessionLoader.loadSession(context)
    }
}
