package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.referral.CommissionResponse
import app.referral.DownLineResponse
import app.referral.ReferralResponse

/**
 * The referral use case: profileState, accountsState and statusState are read-only results;
 * fetchReferral, getDownLine and getCommission are the commands that fill them.
 */
interface NavigationContract {
    val profileState: MutableLiveData<ApiResult<ReferralResponse>>
    val accountsState: MutableLiveData<ApiResult<CommissionResponse>>
    fun fetchReferral()
    fun getDownLine(type: String)
    val statusState: MutableLiveData<ApiResult<DownLineResponse>>
    fun getCommission(type: String)

    /* The same results and commands under the names the referral screens use. */

    fun commissionLiveData(): LiveData<ApiResult<CommissionResponse>> = accountsState

    fun loadReferral() = fetchReferral()

    fun loadDownLine(type: String) = getDownLine(type)

    fun loadCommission(type: String?) = getCommission(type.orEmpty())

    /** The reward screen's page of commission results ("0" = the first), loaded and reloaded on refresh. */
    fun getReward(page: String) = getCommission(page)

    fun load(page: String?) = getCommission(page.orEmpty())
}
