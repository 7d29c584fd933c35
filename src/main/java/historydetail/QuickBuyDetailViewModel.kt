/*
 * Holds the LiveData that the detail and retry callbacks post into and that the activity's
 * observers read. It also keeps the latest price string used for amount calculation.
 */
package historydetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import quickbuy2.HistoryDetailQuickBuyResponse
import quickbuy2.RetryQuickBuyResponse
import app.search.callback.SearchHistoryCallbacks

class QuickBuyDetailViewModel(val repository: SearchHistoryCallbacks) : ViewModel() {
  var detailState: MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>> = MutableLiveData()
  /**
   * Each View property is bound to the object its mutable partner holds at construction.
   * Reassigning that var later does not move the View alias.
   */
  val detailStateView: MutableLiveData<ApiResult<HistoryDetailQuickBuyResponse>> = detailState
  var detailData: MutableLiveData<HistoryDetailQuickBuyResponse?> = MutableLiveData()
  val detailDataView: MutableLiveData<HistoryDetailQuickBuyResponse?> = detailData
  var retryState: MutableLiveData<ApiResult<RetryQuickBuyResponse>> = MutableLiveData()
  val retryStateView: MutableLiveData<ApiResult<RetryQuickBuyResponse>> = retryState
  var retryData: MutableLiveData<RetryQuickBuyResponse?> = MutableLiveData()

  var amount = "0"

}
