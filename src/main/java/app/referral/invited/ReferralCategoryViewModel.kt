package app.referral.invited

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.data.ReferralUseCase
import app.domain.NavigationContract
import app.referral.DownLineResponse

/**
 *  View model for [ReferralCategoryFragment]
 */
class ReferralCategoryViewModel(
    @JvmField val useCase: NavigationContract
) : ViewModel() {

    init {
        // Reads ReferralUseCase.selectedCategory on creation; the value is not stored.
        ReferralUseCase.selectedCategory
    }

    /**
     * The down-line stream is taken from the use case once, at construction.
     */
    val categories: LiveData<ApiResult<DownLineResponse>> = useCase.downLineData()
}
