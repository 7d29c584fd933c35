/*
 * Moves the detail request's outcome into the view model. An error code becomes a Failure state,
 * and a created response posts both a Success state and its raw data.
 */
package historydetail

import app.api4.ApiResponse2
import app.api4.ApiResult
import callback.BaseCallback
import quickbuy2.HistoryDetailQuickBuyResponse

class DetailCallback(val viewModel: QuickBuyDetailViewModel) : BaseCallback<HistoryDetailQuickBuyResponse>() {
  override fun onAnyCodesExecuted(code: String) {
    viewModel.detailState.postValue(ApiResult.Failure(code))
  }

  override fun onEventCreated(response: ApiResponse2<HistoryDetailQuickBuyResponse>) {
    viewModel.detailState.postValue(ApiResult.Success(response.data))
    viewModel.detailData.postValue(response.data)
  }
}
