package app.domain

import androidx.lifecycle.LiveData
import app.api4.ApiResult
import app.referral.DownLineResponse
import app.referral.ReferralResponse

/** What the referral screens read from their use case: the referral and down-line results. */
interface NavigationContract {
    fun referralData(): LiveData<ApiResult<ReferralResponse>>

    fun downLineData(): LiveData<ApiResult<DownLineResponse>>

    /** Requests the referral result again (the retry of the failed-load page). */
    fun loadReferral()

    /** Requests the down-line list of one category. */
    fun loadDownLine(type: String)
}
