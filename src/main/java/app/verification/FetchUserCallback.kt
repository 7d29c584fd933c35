package app.verification

import app.api4.ApiResponse
import app.api4.ApiResult
import app.listener.DashboardActionListener
import plugin.LegacyPluginBase
import user.profile.ProfileResponse

/**
 * The profile request's answer, published in [ResponseLiveDataHolder.userLiveData].
 */
class FetchUserCallback(
    private val listener: DashboardActionListener? = null
) : LegacyPluginBase<ProfileResponse>() {

    override fun onEventReady(response: ApiResponse<ProfileResponse>) {
        val profile = response.data
        if (profile == null) {
            onFailure("")
            return
        }
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Success(profile)
        listener?.onSuccess()
        listener?.onComplete()
    }

    override fun onFailure(message: String?) {
        ResponseLiveDataHolder.userLiveData.value = ApiResult.Failure(message)
        listener?.onFailure()
        listener?.onComplete()
    }
}
