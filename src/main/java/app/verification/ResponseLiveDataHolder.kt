package app.verification

import androidx.lifecycle.c0_2
import app.api4.ApiResult
import user.profile.ProfileResponse

/**
 * The signed-in user's profile as the screens share it: [userLiveData] is refreshed by the
 * general data refresh, [accountLiveData] by the session refresh.
 */
object ResponseLiveDataHolder {
    @JvmField
    val userLiveData = c0_2<ApiResult<ProfileResponse>>()

    @JvmField
    val accountLiveData = c0_2<ApiResult<ProfileResponse>>()
}
