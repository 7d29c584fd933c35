/*
 * Builds ReferralViewModel from a ReferralUseCase, which it holds as a NavigationContract.
 */
package app.referral.invited

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ReferralUseCase
import app.domain.NavigationContract

/**
 *  Injects dependencies to [ReferralViewModel]
 */
class ReferralViewModelFactory2(
    useCase: ReferralUseCase
) : ViewModelProvider.Factory {

    private val useCase: NavigationContract = useCase

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same ReferralViewModel type is returned for any modelClass, through an unchecked
        // cast.
        return ReferralViewModel(useCase) as T
    }
}
