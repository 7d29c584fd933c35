package app.referral.invited

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.data.ReferralUseCase
import app.domain.NavigationContract
import app.referral.ReferralResponse

/**
 *  View model for [ReferralActivity]
 */
class ReferralViewModel(
    val useCase: NavigationContract
) : ViewModel() {

    /**
     * Captured from ReferralUseCase's shared state when this view model is created.
     */
    val isAgent = ReferralUseCase.isAgent

    /**
     * The activity observes this stream; retries reload it through useCase.
     */
    val referralInfo: LiveData<ApiResult<ReferralResponse>> = useCase.referralData()

    /** [referralInfo] under the name the referral screen observes it by. */
    val referralState: LiveData<ApiResult<ReferralResponse>> = referralInfo

    /** The referral request, as the screen starts it ([NavigationContract.loadReferral]). */
    inner class Referral {
        fun fetchData() = useCase.loadReferral()
    }

    val referral = Referral()
}
