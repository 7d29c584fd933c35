package app.verification

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.ListPayload
import app.config.ReasonItem
import plugin.LegacyPluginBase

/**
 * The emergency-number screen's reason list answer, published in
 * [ResponseLiveDataHolder.userLiveData] (its pageState), as [FetchUserCallback] does.
 */
class FetchAccountCallback : LegacyPluginBase<ListPayload<ReasonItem>>() {

    override fun onEventReady(response: ApiResponse<ListPayload<ReasonItem>>) {
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Success(response.data)
    }

    override fun onFailure(message: String?) {
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Failure(message)
    }
}
