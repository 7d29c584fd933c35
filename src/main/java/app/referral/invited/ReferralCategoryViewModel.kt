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

    /**
     * Requests the down-line list of [category] from the use case, which always reloads it; the
     * screen's current [items] and [force] flag need no handling here.
     */
    fun loadReferralCategories(items: List<*>, category: String, force: Boolean) =
        useCase.loadDownLine(category)
}
