/*
 * Moves the retry request's outcome into the view model. A failure with a payload posts
 * FailureData with any retry data and the code, success posts both state and data, and plain error
 * codes are ignored.
 */
package historydetail

import app.api4.ApiResponse2
import app.api4.ApiResult
import callback.BaseCallback
import quickbuy2.RetryQuickBuyResponse

class RetryCallback(val viewModel: QuickBuyDetailViewModel) : BaseCallback<RetryQuickBuyResponse>() {
  override fun onEventPayload(response: ApiResponse2<RetryQuickBuyResponse>?, code: String) {
    viewModel.retryState.postValue(ApiResult.FailureData(response?.data, code))
  }

  override fun onEventCreated(response: ApiResponse2<RetryQuickBuyResponse>) {
    viewModel.retryState.postValue(ApiResult.Success(response.data))
    viewModel.retryData.postValue(response.data)
  }

  override fun onAnyCodesExecuted(code: String) {}
}
