package app.quickbuy

import androidx.lifecycle.c0_2
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.search.callback.SearchHistoryCallbacks
import quickbuy2.HistoryDetailQuickBuyResponse
import quickbuy2.PendingQuickBuyDetailResponse

class PendingDetailViewModel(val repository: SearchHistoryCallbacks) : ViewModel() {

    var detailState = c0_2<ApiResult<PendingQuickBuyDetailResponse>>()
    /**
     * This alias and historyDetailResult point to the objects the state fields held at
     * construction. Reassigning a var state field does not move its alias.
     */
    val detailResult: c0_2<ApiResult<PendingQuickBuyDetailResponse>> = detailState
    var pendingDetail = c0_2<PendingQuickBuyDetailResponse>()
    var historyDetailState = c0_2<ApiResult<HistoryDetailQuickBuyResponse>>()
    val historyDetailResult: c0_2<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
    /**
     * amount and total are kept as strings and start at "0".
     */
    var amount: String = "0"
    var total: String = "0"

    /** The order id, which the screen keeps in [amount] (set from the navigation extra). */
    val orderId: String get() = amount

    /** The same states under the names the pending screen and its retry and timer use: the
     * detail, and the order's status check (its history detail). */
    val detailStateAlias: c0_2<ApiResult<PendingQuickBuyDetailResponse>> = detailState
    val detailOrder: c0_2<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
    val listStateAlias: c0_2<ApiResult<HistoryDetailQuickBuyResponse>> = historyDetailState
}
