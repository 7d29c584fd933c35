package app.verification

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import user.profile.ProfileResponse

/**
 * The session refresh's profile request answer, published in
 * [ResponseLiveDataHolder.accountLiveData] (as [FetchUserCallback] does for userLiveData).
 */
class FetchAccountCallback : LegacyPluginBase<ProfileResponse>() {

    override fun onEventReady(response: ApiResponse<ProfileResponse>) {
        val profile = response.data
        if (profile == null) {
            onFailure("")
            return
        }
        ResponseLiveDataHolder.accountLiveData.value = ApiResult.Success(profile)
    }

    override fun onFailure(message: String?) {
        ResponseLiveDataHolder.accountLiveData.value = ApiResult.Failure(message)
    }
}
