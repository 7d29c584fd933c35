/*
 * Builds DetailPortofolioViewModel with the stake repository as its use case, whatever modelClass
 * is requested; the cast to T is unchecked.
 */
package earn.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.StakeRepository
import viewstate.PortfolioViewContract

class DetailPortofolioViewModelFactory(stakeRepository: StakeRepository) :
    ViewModelProvider.Factory {

    private val useCase: PortfolioViewContract = stakeRepository


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DetailPortofolioViewModel(useCase = useCase) as T
    }

}
