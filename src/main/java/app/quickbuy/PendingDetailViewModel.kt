package app.quickbuy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.search.callback.SearchHistoryCallbacks
import quickbuy2.HistoryDetailQuickBuyResponse
import quickbuy2.PendingQuickBuyDetailResponse

class PendingDetailViewModel(val repository: SearchHistoryCallbacks) : ViewModel() {

    var detailState = MutableLiveData<ApiResult<PendingQuickBuyDetailResponse>>()
    /**
     * This alias and historyDetailResult point to the objects the state fields held at
     * construction. Reassigning a var state field does not move its alias.
     */
    val detailResult: MutableLiveData<ApiResult<PendingQuickBuyDetailResponse>> = detailState
    var pendingDetail = MutableLiveData<PendingQuickBuyDetailResponse>()
    var historyDetailState = MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>>()
    val historyDetailResult: MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
    /**
     * amount and total are kept as strings and start at "0".
     */
    var amount: String = "0"
    var total: String = "0"

    /** The order id, which the screen keeps in [amount] (set from the navigation extra). */
    val orderId: String get() = amount

    /** The same states under the names the pending screen and its retry and timer use: the
     * detail, and the order's status check (its history detail). */
    val detailStateAlias: MutableLiveData<ApiResult<PendingQuickBuyDetailResponse>> = detailState
    val detailOrder: MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
    val listStateAlias: MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
}
