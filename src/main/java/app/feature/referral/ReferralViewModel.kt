package app.feature.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResult
import app.config.DiffCallback

class ReferralViewModel(
    val accountRepository: ApiService
) : ViewModel() {
    val state: MutableLiveData<ApiResult<DiffCallback?>> = MutableLiveData()
    /**
     * liveState starts as the same instance as state, so posts to either reach the same observers
     * until it is reassigned.
     */
    var liveState: MutableLiveData<ApiResult<DiffCallback?>> = state

    /** Loads the referral page again: [state] goes to Empty, then ReferralCallback posts it. */
    fun getReferralCode() {
        state.postValue(ApiResult.Empty())
        accountRepository.fetchHistory(ReferralCallback(this))
    }
}
