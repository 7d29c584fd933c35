/*
 * Feeds the results of the pending-detail request into PendingDetailViewModel with postValue, so
 * these callbacks may run off the main thread. An error becomes a Failure, and the data goes to
 * pendingDetail and then, as a Success, to detailState.
 */
package app.quickbuy

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.PendingQuickBuyDetailResponse

class PendingDetailLiveCallback(private val viewModel: PendingDetailViewModel) :
    PluginBase<PendingQuickBuyDetailResponse>() {

    override fun onError(s: String) {
        viewModel.detailState.postValue(ApiResult.Failure(s))
    }

    override fun onEventCreated(f: ApiResponse2<PendingQuickBuyDetailResponse>) {
        viewModel.pendingDetail.postValue(f.data)
        viewModel.detailState.postValue(ApiResult.Success(f.data))
    }
}
