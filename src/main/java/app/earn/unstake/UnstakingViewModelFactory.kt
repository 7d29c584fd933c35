/*
 * Factory that builds UnstakingViewModel from the two repositories, passed in as its event sink
 * and view contract.
 */
package app.earn.unstake

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ActionRepository
import repository.StakeRepository
import viewstate.PortfolioEventSink
import viewstate.PortfolioViewContract

internal class UnstakingViewModelFactory(
    actionRepository: ActionRepository,
    stakeRepository: StakeRepository
) : ViewModelProvider.Factory {
    /**
     * The assignments compile only because each repository implements the matching interface.
     */
    private val useCase: PortfolioEventSink = actionRepository
    private val useCaseDetail: PortfolioViewContract = stakeRepository

    /**
     * modelClass is ignored and an UnstakingViewModel is always returned. Because of type erasure
     * the cast is unchecked here, so asking for another class fails later in the caller with a
     * ClassCastException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UnstakingViewModel(
            useCase,
            useCaseDetail
        ) as T
    }
}
