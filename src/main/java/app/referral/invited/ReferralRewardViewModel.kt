/*
 * Keeps the navigation use case and exposes its commission LiveData, taken once when the view
 * model is built.
 */
package app.referral.invited

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.referral.CommissionResponse
import app.viewmodel.NavigationContract
import app.api4.ApiResult

class ReferralRewardViewModel(@JvmField val useCase: NavigationContract) : ViewModel() {
    val resultLiveData: LiveData<ApiResult<CommissionResponse>> = useCase.commissionLiveData()
}
