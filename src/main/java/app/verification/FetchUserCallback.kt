package app.verification

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.ListPayload
import app.config.ReasonItem
import app.listener.DashboardActionListener
import plugin.LegacyPluginBase

/**
 * The reason list request's answer (the general data), published in
 * [ResponseLiveDataHolder.userLiveData]; the listener hears how it went.
 */
class FetchUserCallback(
    private val listener: DashboardActionListener? = null
) : LegacyPluginBase<ListPayload<ReasonItem>>() {

    override fun onEventReady(response: ApiResponse<ListPayload<ReasonItem>>) {
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Success(response.data)
        listener?.onSuccess()
        listener?.onComplete()
    }

    override fun onFailure(message: String?) {
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Failure(message)
        listener?.onFailure()
        listener?.onComplete()
    }
}
