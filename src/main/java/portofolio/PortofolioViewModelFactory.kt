/*
 * Builds a PortofolioViewModel from the StakeRepository and casts it to T, whatever modelClass is
 * requested.
 */
package portofolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.StakeRepository

class PortofolioViewModelFactory(
    private val useCase: StakeRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PortofolioViewModel(useCase) as T
    }
}
