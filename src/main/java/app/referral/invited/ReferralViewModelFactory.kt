/*
 * Builds ReferralRewardViewModel from the given use case, which it stores as a NavigationContract.
 */
package app.referral.invited

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.NavigationUseCase
import app.viewmodel.NavigationContract

class ReferralViewModelFactory(useCase: NavigationUseCase) : ViewModelProvider.Factory {
    private val useCase: NavigationContract = useCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so callers must request ReferralRewardViewModel.
        return ReferralRewardViewModel(useCase) as T
    }
}
