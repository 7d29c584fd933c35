/*
 * Builds an EarnViewModel from an EarnDialogStorage and a StakeRepository passed as its two use
 * cases.
 */
package app.earn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.EarnDialogStorage
import repository.StakeRepository

class EarnViewModelFactory(
    private val earnAssetsUseCase: EarnDialogStorage,
    private val earnPortfolioUseCase: StakeRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, and the cast is unchecked.
        return EarnViewModel(earnAssetsUseCase, earnPortfolioUseCase) as T
    }
}
